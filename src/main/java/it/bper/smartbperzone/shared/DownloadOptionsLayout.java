/*
 * Shows a loading, error or empty panel over content and hides itself once loading ends. The
 * constructors inflate a shared layout into this view and cache its child views; the constructors
 * that take attributes can also override the default error and empty texts. setDolState is the
 * single place that switches visibility and transparency, and every state setter routes through
 * it. A retry listener and button text can be attached to the error panel.
 */
package it.bper.smartbperzone.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.bper.smartbperzone.R;

public class DownloadOptionsLayout extends RelativeLayout {

    public enum State {
        DOWNLOADING,
        DOWNLOAD_OVERLAY,
        LOADED,
        ERROR,
        EMPTY
    }

    private ProgressBar prbLoading;
    private FrameLayout frlLoading;
    private LinearLayout lltConnectionError;
    private TextView txvErrorText;
    private Button btnRetry;
    private LinearLayout lltEmpty;
    private TextView txvEmptyText;
    private RelativeLayout rltDownloadLayout;
    final Context context;

    public DownloadOptionsLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Every constructor inflates the child views, and every setter below
     * needs them.
     */
    public DownloadOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public DownloadOptionsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    public DownloadOptionsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(attrs);
    }

    /**
     * Custom texts are read after inflation because the text views must already exist; texts left
     * unset keep the layout defaults.
     */
    private void init(AttributeSet attrs) {
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadOptionsLayout);
        // index 1: error text, index 0: empty text
        String connectionString = a.getString(1);
        String emptyString = a.getString(0);
        if(connectionString != null) {
            txvErrorText.setText(connectionString);
        }
        if(emptyString != null){
            txvEmptyText.setText(emptyString);
        }
        // The TypedArray must be recycled once read so the framework can reuse it.
        a.recycle();
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this view and returns this same
        // view, so rltDownloadLayout refers to the whole control, and hiding it hides everything.
        rltDownloadLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.download_layout, this);
        prbLoading = (ProgressBar) rltDownloadLayout.findViewById(R.id.prb_loading);
        frlLoading = (FrameLayout) rltDownloadLayout.findViewById(R.id.frl_loading);
        // The spinner container starts invisible but still takes space until a state is set.
        frlLoading.setVisibility(INVISIBLE);
        lltConnectionError = (LinearLayout) rltDownloadLayout.findViewById(R.id.llt_connection_error);
        btnRetry = (Button) rltDownloadLayout.findViewById(R.id.btn_retry);
        txvErrorText = (TextView) rltDownloadLayout.findViewById(R.id.txv_error_text);
        lltEmpty = (LinearLayout) rltDownloadLayout.findViewById(R.id.llt_empty);
        txvEmptyText = (TextView) rltDownloadLayout.findViewById(R.id.txv_empty_text);
    }

    public void setDownloading() {
        setDolState(State.DOWNLOADING);
    }

    public void setError() {
        setDolState(State.ERROR);
    }

    public void setLoaded() {
        setDolState(State.LOADED);
    }

    /**
     * true maps to DOWNLOADING and false to LOADED, never to the overlay, error or empty states.
     */
    public void setLoading(boolean value) {
        if (value) {
            setDownloading();
        } else {
            setLoaded();
        }
    }

    public void setEmpty(){setDolState(State.EMPTY);}

    /**
     * The text is set after the state switch; the order does not matter, since the switch never
     * touches the text.
     */
    public void setEmpty(String text){
        setDolState(State.EMPTY);
        txvEmptyText.setText(text);
    }

    public void setEmpty(int textId){
        setDolState(State.EMPTY);
        txvEmptyText.setText(textId);
    }

    public void setDolState(State state) {
        // LOADED hides the whole control and leaves its children as they were. Each other state
        // makes the control visible and then sets all three panels, so nothing from the previous
        // state shows through.
        rltDownloadLayout.setVisibility(state == State.LOADED ? View.GONE : View.VISIBLE);
        switch (state) {
            case LOADED:
                break;
            case ERROR:
                rltDownloadLayout.setAlpha(1.0f);
                lltConnectionError.setVisibility(VISIBLE);
                frlLoading.setVisibility(GONE);
                lltEmpty.setVisibility(GONE);
                break;
            case EMPTY:
                rltDownloadLayout.setAlpha(1.0f);
                frlLoading.setVisibility(GONE);
                lltConnectionError.setVisibility(GONE);
                lltEmpty.setVisibility(VISIBLE);
                break;
            case DOWNLOADING:
                rltDownloadLayout.setAlpha(1.0f);
                lltConnectionError.setVisibility(GONE);
                frlLoading.setVisibility(VISIBLE);
                lltEmpty.setVisibility(GONE);
                break;
            case DOWNLOAD_OVERLAY:
                // Half transparency lets the content underneath show through while the spinner is
                // visible; every other visible state restores full opacity.
                rltDownloadLayout.setAlpha(0.5f);
                lltConnectionError.setVisibility(GONE);
                frlLoading.setVisibility(VISIBLE);
                lltEmpty.setVisibility(GONE);
                break;
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        btnRetry.setOnClickListener(listener);
    }

    public void setError(String errorText) {
        txvErrorText.setText(errorText);
        setError();
    }

    public void setError(int errorTextId) {
        txvErrorText.setText(errorTextId);
        setError();
    }

    public void setError(String errorText, OnClickListener listener) {
        setOnRetryClickListener(listener);
        setError(errorText);
    }

    /**
     * The new button text stays on the retry button for later errors that do not pass their own.
     */
    public void setError(String errorText, String buttonText, OnClickListener listener) {
        setOnRetryClickListener(listener);
        btnRetry.setText(buttonText);
        setError(errorText);
    }

    public void setError(int errorTextId, OnClickListener listener) {
        setOnRetryClickListener(listener);
        setError(errorTextId);
    }

    public void setLoadingWithOverlay() {
        setDolState(State.DOWNLOAD_OVERLAY);
    }
}
