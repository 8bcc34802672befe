/*
 * Plays a muted, looping welcome video behind sign-in, sign-up and skip controls, and passes each
 * tap to the sign listener held by the activity-scoped SignViewModel. onCreateView inflates the
 * layout, binds the views, gets the shared view model and installs the video listeners.
 * onViewStateRestored then starts playback. If the video player reports an error, the video is
 * hidden.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.viewmodel.SignViewModel;

public class WelcomeFragment extends BaseFragment {

    private static final String TAG = "WelcomeFragment";

    @BindView(R.id.vdv_welcome_video)
    VideoView vdvWelcomeVideo;

    private SignViewModel viewModel;

    public static Fragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_welcome, container, false);
        ButterKnife.bind(this, v);

        // Scoped to the host activity, so the listener comes from whatever the activity placed on
        // the shared SignViewModel; this fragment never sets it.
        viewModel = new ViewModelProvider(requireActivity()).get(SignViewModel.class);

        // The listeners must be installed here, because playback is started later in
        // onViewStateRestored, which runs after onCreateView.
        initVideo();

        return v;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        setVideoURI();
        // onViewStateRestored also runs on first creation with a null bundle, so playback starts
        // every time the view is created or restored.
        vdvWelcomeVideo.start();
    }

    private void setVideoURI() {
        // Only reads the orientation flag; no video source is assigned here
        getResources().getBoolean(R.bool.is_landscape);
    }

    @OnClick(R.id.txv_sign_in)
    void onLoginClick() {
        viewModel.getSignListener().onLoginClick(true);
    }

    @OnClick(R.id.txv_sign_up)
    void onRegistrationClick() {
        viewModel.getSignListener().onRegistrationClick(true);
    }

    @OnClick(R.id.btn_skip)
    void onSkipClick() {
        viewModel.getSignListener().onSkipClick();
    }

    private void initVideo() {
        setVideoURI();
        // Restarts playback and re-shows the view whenever a pass of the video ends.
        vdvWelcomeVideo.setOnCompletionListener(mp -> {
            vdvWelcomeVideo.setVisibility(View.VISIBLE);
            vdvWelcomeVideo.start();
        });
        // Returning true marks the error as handled, so VideoView shows no default error dialog
        // and does not go on to call the completion listener.
        vdvWelcomeVideo.setOnErrorListener((mp, what, extra) -> {
            vdvWelcomeVideo.setVisibility(View.GONE);
            return true;
        });
        // The MediaPlayer is only reachable from this callback, so muting (both channels set to 0)
        // and looping are set here before starting.
        vdvWelcomeVideo.setOnPreparedListener(mp -> {
            mp.setVolume(0f, 0f);
            mp.setLooping(true);
            mp.start();
            vdvWelcomeVideo.setVisibility(View.VISIBLE);
        });
    }

}
