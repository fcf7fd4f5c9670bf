package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.haipq.android.flagkit.FlagImageView;

import java.util.UUID;

public class UiUtils {
    public static Drawable getFlagDrawable(Context context, String languageCode){
        // A throwaway FlagImageView is created only to obtain the flag drawable for the mapped
        // country code.
        FlagImageView flagView = new FlagImageView(context);
        flagView.setCountryCode(CountryCodeMapper.toCountryCode(languageCode));
        return flagView.getDrawable();
    }

    /**
     * Sets HTML formatted text on a text view, depending on the Android version
     * @param textView The text view that receives the text
     * @param htmlText A String that may contain some HTML tags
     */
    public static void setHtmlText(TextView textView, String htmlText){
        // From API 24 (N), the one-argument fromHtml is deprecated. FROM_HTML_MODE_LEGACY keeps
        // the same rendering.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            textView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        }else{
            textView.setText(Html.fromHtml(htmlText));
        }
    }

    /**
     * Returns a bundle having a random item id
     * @return A bundle instance with a random item id
     */
    public static Bundle createItemIdBundle(){
        Bundle bundle = new Bundle();
        // A new random UUID is generated on every call.
        bundle.putString("item_id", UUID.randomUUID().toString());
        return bundle;
    }
}
