/*
 * Maps numeric codes that Gson reads onto string resources, and joins a list's descriptions into
 * one styled HTML text. Each constant keeps a resource id, and NULL carries -1, which yields no
 * text. getCompleteDescription wraps each non-empty description in a coloured paragraph and puts "
 * - " after it. It then cuts the last separator and parses the result with Html.fromHtml.
 */
package it.bper.model.server;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import it.bper.model.R;

import java.io.Serializable;
import java.util.List;

public enum VasImages implements Serializable {
    @SerializedName("0")
    VAS_0(R.string.vas_0),
    @SerializedName("1")
    VAS_1(R.string.vas_1),
    @SerializedName("2")
    VAS_2(R.string.vas_2),
    @SerializedName("3")
    VAS_3(R.string.vas_3),
    @SerializedName("4")
    VAS_4(R.string.vas_4),
    @SerializedName("5")
    VAS_5(R.string.vas_5),
    @SerializedName("6")
    VAS_6(R.string.vas_6),
    @SerializedName("7")
    VAS_7(R.string.vas_7),
    @SerializedName("8")
    VAS_8(R.string.vas_8),
    @SerializedName("9")
    VAS_9(R.string.vas_9),
    @SerializedName("10")
    VAS_10(R.string.vas_10),
    @SerializedName("11")
    VAS_11(R.string.vas_11),
    @SerializedName("-1")
    NULL(-1);

    /**
     * Holds a string resource id, or -1 for NULL, which getDescription turns into null instead of
     * a resource lookup.
     */
    private int description;

    VasImages(int description) {
        this.description = description;
    }

    private String getDescription(Context context) {
        return description == -1 ? null : context.getString(this.description);
    }

    public static Spanned getCompleteDescription(List<VasImages> vasImagesList, Context context) {
        StringBuilder stringBuilder = new StringBuilder();

        // A null or empty list skips the loop and gives fromHtml an empty string, so the result is
        // an empty Spanned and never null.
        if (vasImagesList != null && !vasImagesList.isEmpty()) {
            for (VasImages vasImage : vasImagesList) {
                String description = vasImage.getDescription(context);
                if (!TextUtils.isEmpty(description)) {
                    // The colour is chosen by comparing the resolved text rather than the
                    // constant, so any entry whose string equals vas_2's text gets the darker
                    // colour.
                    if (vasImage.getDescription(context).equals(context.getString(R.string.vas_2))) {
                        stringBuilder.append("<p style=\"color:#00b97f\">");
                    } else {
                        stringBuilder.append("<p style=\"color:#56CDA5\">");

                    }
                    stringBuilder.append(description);
                    stringBuilder.append("</p>");
                    stringBuilder.append(" - ");
                }
            }
            // Drop the trailing " - " separator
            if (stringBuilder.length() > 2) {
                // For a single entry "A", the builder holds "<p …>A</p> - ", and cutting 3
                // characters leaves "<p …>A</p>". When nothing was appended the length is 0, so
                // this is skipped.
                stringBuilder.setLength(stringBuilder.length() - 3);
            }
        }
        return Html.fromHtml(stringBuilder.toString());
    }
}
