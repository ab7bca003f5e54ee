package fonts;

import android.graphics.Typeface;

/** Told the typeface once a font has been retrieved. */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);
}
