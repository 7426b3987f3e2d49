package app.media.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Ties an error text to a name input: the error hides once a name is typed and shows again when
 * the input is emptied.
 */
public class TextLinkWatcher implements TextWatcher {
    public final TextView errorView;

    public TextLinkWatcher(TextView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        errorView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
