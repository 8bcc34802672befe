/*
 * Runs the account screen: a list of rows that each open another activity, the stored user name
 * and email, an unread-tickets badge, and a round profile picture taken from the Pay account. A
 * new picture flows from imageClicked (gallery or camera, with permission requests returning
 * through onRequestPermissionsResult) to onActivityResult, which decodes it into the bitmap field.
 * createImageFile then writes that bitmap to the cache off the main thread, previews it and
 * uploads it through profileViewModel, whose response observer refetches the account. The three
 * view models are activity-scoped, and the Pay ones are only assigned in onActivityCreated, so
 * onStart, onHiddenChanged and onLogoutClick depend on that having run first.
 */
package it.bper.smartbperzone.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.FacebookSdk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import it.bper.model.GenericResponse;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.cart_checkout.CartActivity;
import it.bper.smartbperzone.activities.city.InstantCashbackListActivity;
import it.bper.smartbperzone.activities.cms.InformativeAreaActivity;
import it.bper.smartbperzone.activities.cms.LegalAreaActivity;
import it.bper.smartbperzone.activities.cms.TermsOfPurchaseActivity;
import it.bper.smartbperzone.activities.helpdesk.FaqActivity;
import it.bper.smartbperzone.activities.helpdesk.TicketingActivity;
import it.bper.smartbperzone.activities.order.OrderListActivity;
import it.bper.smartbperzone.activities.pocket.PocketCouponsActivity;
import it.bper.smartbperzone.activities.refund.RefundsActivity;
import it.bper.smartbperzone.activities.user.ModifyPasswordActivity;
import it.bper.smartbperzone.activities.user.UserDataActivity;
import it.bper.smartbperzone.activities.user.WishlistActivity;
import it.bper.smartbperzone.databinding.FragmentPayAccountBinding;
import it.bper.smartbperzone.pay.helper.CacheHelper;
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.helper.ImageUtils;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.server.model.PayAccountResult;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;
import it.bper.smartbperzone.pay.view_model.PayProfileViewModel;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.HomeViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseFragment {

    /**
     * Used both as the permission request code for CAMERA and as the activity request code for the
     * capture, so onRequestPermissionsResult and onActivityResult both branch on it.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Same dual use as REQUEST_IMAGE_CAPTURE, for the storage permission and the gallery pick.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 2;
    private FragmentPayAccountBinding binding;
    private HomeViewModel viewModel;
    /**
     * Absolute path of the file the camera app writes into; set by getGlobalUriFromFile just
     * before the capture starts and read back in onActivityResult.
     */
    private String mCurrentPhotoPath;
    /**
     * Written in onActivityResult on the main thread and read by the background task in
     * createImageFile.
     */
    private Bitmap bitmap;
    /**
     * Last account that loaded with SUCCESS; the ERROR branch of the image upload uses it to put
     * the previous picture back, and onStart clears it when nobody is logged in.
     */
    private PayAccountResult payAccount;
    /**
     * Built from the device ID in onActivityCreated, so every new picture overwrites the same
     * cache file rather than adding one.
     */
    private String imageFileName;
    /**
     * Set in onAttach only when the host activity implements the interface and cleared in
     * onDetach; while null, logout clicks and password-change results do nothing.
     */
    private AccountFragmentInteractionListener listener;
    private PayAccountsViewModel accountsViewModel;
    private PayProfileViewModel profileViewModel;
    /**
     * Kept distinct from the image request codes 1 and 2 so onActivityResult can tell the three
     * results apart.
     */
    private static final int ACTIVITY_MODIFY_PASSWORD = 100;
    /**
     * Starts true and changes only in onHiddenChanged, so onStart skips the account fetch until
     * the fragment has been shown through onHiddenChanged(false) at least once.
     */
    private boolean hidden = true;


    public AccountFragment() {
    }

    public static Fragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPayAccountBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Activity-scoped so the host shares it; onHiddenChanged registers back-press and
        // bottom-menu handling on it.
        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        binding.txvVersion.setText(getString(R.string.app_version, "1.2.6"));
        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvUserName);


        // Each row builds its intent from the target activity's static getIntent factory with the
        // hosting activity as context.
        binding.txvTermsOfPurchase.setOnClickListener(v -> {
            Intent intent = TermsOfPurchaseActivity.getIntent(getActivity());
            startActivity(intent);
        });

        binding.txvLegalArea.setOnClickListener(v -> {
            Intent intent = LegalAreaActivity.getIntent(getActivity());
            startActivity(intent);
        });

        binding.txvInformativeArea.setOnClickListener(v -> {
            Intent intent = InformativeAreaActivity.getIntent(getActivity());
            startActivity(intent);
        });


        //Open my data
        binding.txvMyData.setOnClickListener(v -> {
            Intent intent = UserDataActivity.getIntent(getActivity());
            startActivity(intent);
        });
        // Tapping the picture opens the choose-or-capture dialog.
        binding.userPayProfilePic.setOnClickListener(v -> imageClicked());

        //Open my orders
        binding.txvMyOrders.setOnClickListener(v -> {
            Intent intent = OrderListActivity.getIntent(getActivity());
            startActivity(intent);
        });

        //Open my wishlist
        binding.txvMyWishlist.setOnClickListener(v -> {
            Intent intent = WishlistActivity.getIntent(getActivity());
            startActivity(intent);
        });
        // A second wishlist view opens the same screen as the first.
        binding.txvMyWishlist2.setOnClickListener(v -> {
            Intent intent = WishlistActivity.getIntent(getActivity());
            startActivity(intent);
        });
        //Open my cart
        binding.txvMyCart.setOnClickListener(v -> {
            Intent intent = CartActivity.getIntent(getActivity());
            startActivity(intent);
        });
        //Open my Pocket
        binding.txvMyPocket.setOnClickListener(v -> {
            // The pocket screen is opened with both extra arguments left null.
            Intent intent = PocketCouponsActivity.getIntent(getActivity(), null, null);
            startActivity(intent);
        });
        //Open my refunds
        binding.txvMyRefunds.setOnClickListener(v -> {
            Intent intent = RefundsActivity.getIntent(getActivity());
            startActivity(intent);
        });
        //Open instant cashback
        binding.txvInstantCashback.setOnClickListener(v -> {
            Intent intent = InstantCashbackListActivity.getIntent(getActivity());
            startActivity(intent);
        });
        binding.txvFaq.setOnClickListener(new View.OnClickListener() {//faq activity
            @Override
            public void onClick(View v) {
                startActivity(FaqActivity.getIntent(getActivity(), "Domande frequenti"));
            }
        });

        binding.rltTicketing.setOnClickListener(new View.OnClickListener() {//notifiche to ticketing
            @Override
            public void onClick(View v) {
                startActivity(TicketingActivity.getIntent(getActivity(), "Comunicazioni"));

            }
        });

        // Started for a result so onActivityResult can tell the host listener that the password
        // changed.
        binding.txvModifyPassword.setOnClickListener(v -> startActivityForResult(ModifyPasswordActivity.getIntent(getActivity()), ACTIVITY_MODIFY_PASSWORD));
        binding.txvLogout.setOnClickListener(v -> onLogoutClick());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the user cancelling the camera or picker, is dropped before
        // the request code is checked, so nothing is decoded or uploaded.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == ACTIVITY_MODIFY_PASSWORD) {
            if (listener != null)
                listener.onPasswordChanged();
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // The camera wrote straight into mCurrentPhotoPath, so the file is decoded compressed
            // from that path and then rotated using the same path; only a non-null bitmap moves on
            // to saving and upload.
            bitmap = ImageUtils.getCompresedBitmap(mCurrentPhotoPath);
            bitmap = ImageUtils.RotateBitmap(bitmap, mCurrentPhotoPath);
            if (bitmap != null)
                createImageFile();
        } else if (requestCode == REQUEST_CHOOSE_IMAGE) {
            // The picker returns a content URI, so the DATA column is queried to turn it into a
            // file path, which then goes through the same decode, rotate and save steps as the
            // camera branch.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            bitmap = ImageUtils.getCompresedBitmap(picturePath);
            bitmap = ImageUtils.RotateBitmap(bitmap, picturePath);
            if (bitmap != null)
                createImageFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // captureImage asks for at most CAMERA, which normally gives one result; the two-result
        // branch asks that both be granted. A denial simply ends the flow with no message.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    captureImage();
            } else if (grantResults.length == 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    captureImage();
            }
        } else if (requestCode == REQUEST_CHOOSE_IMAGE) {
            // On grant this launches the same pick intent that imageClicked would have launched
            // had the permission already been held.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                android.content.Intent intent = new android.content.Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (intent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivityForResult(intent, REQUEST_CHOOSE_IMAGE);
            }
        }

    }

    void onLogoutClick() {
        // Only runs with a host listener attached. Order: notify the host, log out in the view
        // model, wipe Pay stored data, delete the cached contacts file, then request the account
        // again.
        if (listener != null) {
            listener.onLogout();
            accountsViewModel.logout();
            PayShared.deleteData(getContext());
            CacheHelper.deleteChacheFile(getActivity(), "saved_contacts");
            accountsViewModel.getAccount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Badge shows when the stored unread-ticket count is positive; failures are only
            // recorded in Crashlytics so the rest of onResume still runs.
            binding.imvUnreadMessages.setVisibility(Shared.getUnreadTicketsCount(requireActivity()) > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {

            // Text is set only for a non-empty name; an empty name hides the view and leaves its
            // old text behind.
            if (!Utils.isNullOrEmpty(Shared.getUserName(requireActivity()))) {
                binding.txvUserName.setText(Shared.getUserName(requireActivity()));
            }
            binding.txvUserName.setVisibility(Utils.isNullOrEmpty(Shared.getUserName(requireActivity())) ? View.GONE : View.VISIBLE);

            if (!Utils.isNullOrEmpty(Shared.getUserEmail(requireActivity()))) {
                binding.txvUserMail.setText(Shared.getUserEmail(requireActivity()));
            }

            binding.txvUserMail.setVisibility(Utils.isNullOrEmpty(Shared.getUserEmail(requireActivity())) ? View.GONE : View.VISIBLE);
            // The whole user-info block follows the email, not the name, so a stored name with no
            // email is hidden as well.
            binding.lltUserInfo.setVisibility(Utils.isNullOrEmpty(Shared.getUserEmail(requireActivity())) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible with Pay auth data present triggers a fresh account fetch, which
        // refreshes the picture through the observer set in onActivityCreated.
        if (PayShared.getAuthData(getContext()) != null && !hidden) {
            accountsViewModel.getAccount();
        }

        if (!hidden) {
            FirebaseCrashlytics.getInstance().log("AccountFragment showed");
            // Registered again each time the fragment is shown, so the host's current listener
            // belongs to the visible fragment: back presses are not overridden and a second tap on
            // the bottom-menu item scrolls back to the top.
            viewModel.setActivityListener(new HomeViewModel.ActivityEventsListener() {
                @Override
                public boolean shouldOverrideOnBackPressed() {
                    return false;
                }

                @Override
                public void onClickAgainInBottomMenu() {
                    binding.nestedScrollView.smoothScrollTo(0, 0);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface leaves the listener null without error.
        if (context instanceof AccountFragmentInteractionListener) {
            listener = (AccountFragmentInteractionListener) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity-scoped, so these view models and their cached responses outlive this fragment's
        // view and are shared with other fragments of the same activity.
        accountsViewModel = new ViewModelProvider(getActivity()).get(PayAccountsViewModel.class);
        profileViewModel = new ViewModelProvider(getActivity()).get(PayProfileViewModel.class);
        imageFileName = "JPEG_" + PayUtils.getDeviceUniqueID(getActivity());
        // Tied to the view lifecycle. A null response or null data is ignored, as is any status
        // other than SUCCESS; on success the account is kept and its image URL is loaded with a
        // placeholder and a circular crop.
        accountsViewModel.getGetAccountResponse().observe(getViewLifecycleOwner(), genericResponse -> {
            if (genericResponse == null)
                return;
            else if (genericResponse.getData() == null) {
                return;
            } else if (genericResponse.getStatus() == GenericResponse.Status.SUCCESS) {
                payAccount = genericResponse.getData();
                binding.userPayProfilePic.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(payAccount.getAccount().getImage())
                        .placeholder(R.drawable.pay_user_placeholder)
                        .transform(new CircleTransform())
                        .into(binding.userPayProfilePic);
            }

        });


        // Observed with the activity as owner and an empty body, so logout results have no visible
        // effect here.
        accountsViewModel.getLogoutResponse().observe(getActivity(), genericResponse -> {
        });

        // LOADING shows the spinner; SUCCESS hides it and refetches the account so the picture
        // reloads from the server; ERROR hides it, shows the server error and swaps the local
        // preview from createImageFile back to the last known account image.
        profileViewModel.getUpdateImageResponse().observe(getViewLifecycleOwner(), genericResponse -> {
            if (genericResponse == null)
                return;
            switch (genericResponse.getStatus()) {
                case SUCCESS:
                    binding.frlProgress.progressBar.setVisibility(View.GONE);
                    accountsViewModel.getAccount();
                    break;
                case LOADING:
                    binding.frlProgress.progressBar.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                    binding.frlProgress.progressBar.setVisibility(View.GONE);
                    PayResultHandler.show(getActivity(), genericResponse.getServerError());
                    if (payAccount != null)
                        Picasso.get()
                                .load(payAccount.getAccount().getImage())
                                .placeholder(R.drawable.pay_user_placeholder)
                                .transform(new CircleTransform())
                                .into(binding.userPayProfilePic);
                    break;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so logout and password callbacks can't reach a host the fragment has left.
        listener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_account, menu);
    }

    private void imageClicked() {

        // Item order matters: index 0 is gallery and index 1 is camera, matching the switch below.
        CharSequence[] items = {getString(R.string.pay_choose_image), getString(R.string.pay_capture_iamge)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("")
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 0:
                            // Without storage permission the request is made with
                            // REQUEST_CHOOSE_IMAGE, and onRequestPermissionsResult opens the
                            // picker once it's granted.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CHOOSE_IMAGE);
                            } else {
                                android.content.Intent intent = new android.content.Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // Launching ACTION_PICK with no app to handle it would throw
                                // ActivityNotFoundException, so the intent is started only if
                                // something resolves it.
                                if (intent.resolveActivity(getActivity().getPackageManager()) != null)
                                    startActivityForResult(intent, REQUEST_CHOOSE_IMAGE);
                            }
                            break;
                        case 1:
                            captureImage();
                            break;
                    }
                });
        builder.create().show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Two early exits, one when the app user isn't logged in and one when Pay auth data is
        // missing; both hide the picture and forget the cached account so a stale image isn't
        // shown.
        if (!Shared.isUserLogged(getContext())) {
            binding.userPayProfilePic.setVisibility(View.GONE);
            payAccount = null;
            return;
        }

        if (PayShared.getAuthData(getContext()) == null) {
            binding.userPayProfilePic.setVisibility(View.GONE);
            payAccount = null;
            return;
        }
        // Fetches only while visible, using the hidden flag kept by onHiddenChanged.
        if (PayShared.getAuthData(getContext()) != null && !hidden) {
            accountsViewModel.getAccount();
        }
    }

    private void showHelpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Index 0 opens an email compose screen through a mailto SENDTO intent; index 1 opens a
        // tel URI with ACTION_VIEW.
        builder.setItems(new CharSequence[]{"scrivici", "chiamaci"}, (dialog, which) -> {
            if (which == 0) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + "helpdesk@support.example"));
                startActivity(emailIntent);
            } else if (which == 1) {
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel://555010000"));
                startActivity(callIntent);
            }
        });
        builder.create().show();
    }

    private void createImageFile() {
        final AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                // Compresses the bitmap field to JPEG at quality 100 in memory, then writes the
                // bytes to the cache file named imageFileName. Any IOException yields null, which
                // onPostExecute treats as "do nothing".
                File finalFile = null;
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    byte[] bitmapdata = bytes.toByteArray();
                    finalFile = new File(getActivity().getCacheDir(), imageFileName);
                    // If the file already exists this returns false without throwing, and the
                    // FileOutputStream below truncates it, so the old picture is replaced.
                    finalFile.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(finalFile)) {
                        fos.write(bitmapdata);
                        fos.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                return finalFile;
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                if (file == null)
                    return;
                Picasso.get()
                        .load(file)
                        .placeholder(R.drawable.pay_user_placeholder)
                        .transform(new CircleTransform())
                        .into(binding.userPayProfilePic);
                profileViewModel.updateImage(file);
            }
        };
        task.execute();
    }

    @Nullable
    public String captureImage() {
        int permissionCamera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_IMAGE_CAPTURE);
        } else {
            startCapturing();
        }
        // Returns the path set by startCapturing when capture began now, or the previous value,
        // possibly null, when a permission request is pending.
        return mCurrentPhotoPath;
    }

    private void startCapturing() {
        // Capture runs only if a camera app resolves the intent. A temp file is created, turned
        // into a FileProvider content URI (which also records mCurrentPhotoPath) and passed as
        // EXTRA_OUTPUT, so the full-size image lands in that file and the result returns under
        // REQUEST_IMAGE_CAPTURE.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

            // Create the File where the photo should go
            File photoFile = createTempImageFile();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getGlobalUriFromFile(photoFile));
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Nullable
    public Uri getGlobalUriFromFile(File photoFile) {
        try {
            Uri globalUri = null;
            // The path is stored before the URI is built, so it is set even if getUriForFile
            // throws.
            mCurrentPhotoPath = photoFile.getAbsolutePath();
            // The authority comes from a string resource and has to match a FileProvider entry in
            // the manifest; if it doesn't, or the path isn't covered, getUriForFile throws and
            // this method returns null.
            globalUri = FileProvider.getUriForFile(getActivity(), getActivity().getString(R.string.file_provider_authority), photoFile);
            return globalUri;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Nullable
    public File createTempImageFile() {
        // Create a temporary image file in the cache directory
        try {
            // createTempFile inserts a generated part between the prefix and the suffix, so each
            // capture gets a new file in the Facebook SDK cache directory; null on IOException.
            return File.createTempFile("temp", ".jpg", FacebookSdk.getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Implemented by the host activity to hear about logout and a successful password change.
     */
    public interface AccountFragmentInteractionListener {
        void onLogout();

        void onPasswordChanged();
    }

}
