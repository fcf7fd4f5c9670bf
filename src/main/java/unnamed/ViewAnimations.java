/*
 * Static helpers that show a view with a fade or with a circular reveal, reporting its progress to
 * AnimationCallbacks. The duration constants are public, mutable milliseconds.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

public class ViewAnimations {

	public static int DURATION_SHORT = 150;
	public static int DURATION_MEDIUM = 400;
	public static int DURATION_LONG = 800;

	/**
	 * Fades the view in; the drawing cache is toggled around the animation
	 * unless the callbacks report that they handled the event.
	 */
	public static void fadeIn(View view, int duration, final AnimationCallbacks callbacks) {

		// The view becomes visible at zero alpha first, so the fade starts from transparent.
		view.setVisibility(View.VISIBLE);
		view.setAlpha(0);
		ViewPropertyAnimatorListener animListener = null;

		if (callbacks != null) {

			animListener = new ViewPropertyAnimatorListener() {
				@Override
				public void onAnimationStart(View v) {

					if (!callbacks.onRevealStart(v)) {
						v.setDrawingCacheEnabled(true);
					}
				}

				@Override
				public void onAnimationEnd(View v) {

					if (!callbacks.onRevealEnd(v)) {
						v.setDrawingCacheEnabled(false);
					}
				}

				@Override
				public void onAnimationCancel(View v) {

				}
			};
		}
		ViewCompat.animate(view)
				.alpha(1)
				.setDuration(duration)
				.setListener(animListener);
	}

	/**
	 * Needs API 21, and callbacks must be non-null here, unlike fadeIn; their return values are
	 * ignored.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void circularReveal(final View view, final AnimationCallbacks callbacks) {

		// Centre sits 24dp in from the right edge at half height, radius grows from 0 to the
		// larger side; for a 1080x168 view at density 3, the centre is (1008, 84) and the end
		// radius is 1080.
		final Animator anim = ViewAnimationUtils.createCircularReveal(view,
				view.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, view.getResources().getDisplayMetrics()),
				view.getHeight() / 2,
				0,
				(float) Math.max(view.getWidth(), view.getHeight()));
		// The view is shown after the animator is made and before it starts, so the reveal draws
		// it from the first frame.
		view.setVisibility(View.VISIBLE);
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {

				callbacks.onRevealStart(view);
			}

			@Override
			public void onAnimationEnd(Animator animation) {

				callbacks.onRevealEnd(view);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

				callbacks.onRevealCancel(view);
			}
		});

		anim.start();
	}

	/**
	 * The boolean results matter only in fadeIn, where true skips the drawing-cache toggle.
	 */
	public interface AnimationCallbacks {

		boolean onRevealStart(View view);
		boolean onRevealEnd(View view);
		boolean onRevealCancel(View view);
	}
}
