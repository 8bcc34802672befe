/*
 * Shows the signed-in user's own QR code, avatar and full name. onCreateView inflates the layout
 * and binds the views through ButterKnife. onActivityCreated then fills them: it encodes the user
 * id from PayShared as a QR image, loads the stored profile image as a circle through Picasso, and
 * sets the name from Shared and PayShared. generateQrCode turns a ZXing BitMatrix into a cropped
 * bitmap. getResizedBitmap scales any bitmap to cover a target size, centred.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.squareup.picasso.Picasso;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.helper.CircleTransform;
import it.bper.smartbperzone.pay.helper.PayShared;

import java.util.Hashtable;

public class PayQRCodeFragment extends Fragment {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.name)
    TextView name;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pay_qrcode, container, false);
        // Binding must happen here, before onActivityCreated reads icon, qrCode and name; until
        // then those fields are null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            // The numeric user id is encoded as its decimal string. On WriterException the trace
            // is printed and qrCode keeps whatever the layout gave it.
            qrCode.setImageBitmap(generateQrCode(String.valueOf(PayShared.getUserId(getActivity()))));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        PayShared.getUserImage(getContext());

        // Picasso is only asked to load when the stored image string is non-empty; otherwise icon
        // keeps its layout image and the placeholder is not applied.
        if(!PayShared.getUserImage(getContext()).isEmpty())
            Picasso.get()
                .load(PayShared.getUserImage(getContext()))
                .transform(new CircleTransform())
                .placeholder(R.drawable.pay_user_placeholder)
                .into(icon);

        // requireActivity throws IllegalStateException if the fragment is detached; first name and
        // surname are joined with a single space.
        name.setText(String.format( "%s %s", Shared.getUserName(requireActivity()), PayShared.getSurname(requireActivity())));
   }

    /**
     * Encodes at a requested 300x300 px with error correction level H, the highest QR level, so
     * the code stays readable even if part of it is damaged.
     */
    public Bitmap generateQrCode(String myCodeText) throws WriterException {
        Hashtable<EncodeHintType, ErrorCorrectionLevel> hintMap = new Hashtable<EncodeHintType, ErrorCorrectionLevel>();
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix =
                qrCodeWriter.encode(myCodeText, BarcodeFormat.QR_CODE, 300,
                        300, hintMap);
        int width = bitMatrix.getWidth();
        // A square bitmap is built from the width alone, since a square size was requested;
        // RGB_565 has no alpha channel.
        Bitmap bmp = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                // Set modules are black and unset ones are the pale gray from resources; the
                // matrix cell (x, y) is written to pixel (y, x).
                final int color = bitMatrix.get(x, y) ? Color.BLACK : getResources().getColor(R.color.pay_color_pale_gray_two);
                bmp.setPixel(y, x, color);
            }
        }
        // Cuts 40 px from each side: 40 + 220 + 40 = 300, which removes most of the white quiet
        // zone ZXing adds. createBitmap throws if the source is narrower than 260 px, which the
        // 300 px request avoids.
        return Bitmap.createBitmap(bmp, 40,40, 220,220);
    }


    /**
     * Centre-crop scaling that takes arguments in (height, width) order. The larger of the two
     * scale factors is used, so the image covers the whole target and the overflow is clipped.
     * Example: 200x100 into 100x100 gives scale max(0.5, 1) = 1, a 200x100 rect at x = -50, so 50
     * px are lost on each side.
     */
    public Bitmap getResizedBitmap(Bitmap bmp, int newHeight, int newWidth) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        float scaleX = newWidth / (float) width;
        float scaleY = newHeight / (float) height;

        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * width;
        float scaledHeight = scale * height;
        float x = (newWidth - scaledWidth) / 2;
        float y = (newHeight - scaledHeight) / 2;

        RectF targetRect = new RectF(x, y, x + scaledWidth, y + scaledHeight);

        // The output keeps the source's pixel config; the null src rect in drawBitmap draws the
        // whole source into targetRect.
        Bitmap outputBitmap = Bitmap.createBitmap(newWidth, newHeight, bmp.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(bmp, null, targetRect, null);
        return outputBitmap;
    }

}
