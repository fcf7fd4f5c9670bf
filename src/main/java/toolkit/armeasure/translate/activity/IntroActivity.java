/*
 * Shows a three-slide introduction built from TemplateSlide layouts on top of AppIntro2, with the
 * skip button hidden, and closes itself when the user finishes or skips. On creation it also
 * writes a flag to the "PREFERENCE" shared preferences.
 */
package toolkit.armeasure.translate.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.dorlaria.activity.TemplateSlide;

import toolkit.armeasure.translate.R;

public class IntroActivity extends AppIntro2 {


  /**
   * Written as false in onCreate, so the flag is stored as soon as the intro opens, not when it is
   * finished.
   */
  public static final String firstOpenKey = "fistOpenApp";
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addSlide(TemplateSlide.newInstance(R.layout.detect_floor, this));
    addSlide(TemplateSlide.newInstance(R.layout.create_new_point, this));
    addSlide(TemplateSlide.newInstance(R.layout.start_measuring, this));
    showSkipButton(false);
    // Shown once: ArActivity opens it while this key is unset.
    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean(firstOpenKey, false).apply();
  }
  @Override
  public void onDonePressed(Fragment currentFragment) {
    // finish runs after the library's own handling, so Done closes the intro.
    super.onDonePressed(currentFragment);
    finish();
  }

  @Override
  public void onSkipPressed(Fragment currentFragment) {
    super.onSkipPressed(currentFragment);
    finish();
  }



}
