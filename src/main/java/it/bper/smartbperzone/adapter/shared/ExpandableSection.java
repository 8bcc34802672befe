/*
 * Builds a collapsible text section: a header row that toggles an ExpandableLayout holding
 * HTML-rendered text and an optional product code line. getView inflates and wires the layout on
 * its first call and returns the same view afterwards. Tapping the header collapses or expands the
 * body and turns the arrow between 0 and 180 degrees.
 */
package it.bper.smartbperzone.adapter.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ExpandableSection {
    private final Context context;
    private View view;
    private final boolean startsExpanded;
    private final String headerText;
    private String expandableText;
    private String sku;
    private ExpandableLayout expandable;

    public ExpandableSection(Context context, String headerText, String expandableText,
                             boolean startsExpanded, String codiceProdotto) {
        this.context = context;
        this.headerText = headerText;
        this.expandableText = expandableText;
        this.startsExpanded = startsExpanded;
        this.sku = codiceProdotto;
    }

    public View getView(ViewGroup parent) {
        // The cached view is returned as it is, so the parent passed on later calls is ignored and
        // the text cleanup below runs only once.
        if (view != null) return view;
        final LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.expandable_section, parent, false);
        final RelativeLayout header = view.findViewById(R.id.header);
        expandable = view.findViewById(R.id.expandable);
        final TextView header_text = view.findViewById(R.id.header_text);
        final TextView expandable_text = view.findViewById(R.id.expandable_text);
        final TextView sku_text = view.findViewById(R.id.sku_text);

        final ImageView ic_arrow = view.findViewById(R.id.ic_arrow);
        header_text.setText(headerText);

        // fix case HTML
        expandableText = expandableText
                .replace("</p>\n\n", "</p>")
                .replace("</p>\n", "</p>")
                .replace("\n\n", "<br>")
                .replace("\n", "<br>");

        // Newlines right after </p> were dropped above because the paragraph already breaks; other
        // newlines become <br>, with \n\n replaced before \n so "a\n\nb" yields a single <br> and
        // not two.
        expandable_text.setText(HtmlCompat.fromHtml(expandableText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The product code line is made visible only when a code was given.
        if (sku != null) {
            sku_text.setVisibility(View.VISIBLE);
            sku_text.setText(String.format("Codice prodotto: %s", sku));
        }

        //set the initial state
        expandable.setExpanded(startsExpanded);
        // The arrow starts at 180 degrees when the section opens expanded, matching the rotations
        // the toggle uses.
        ic_arrow.setRotation(startsExpanded ? 180 : 0);

        header.setOnClickListener(v -> {
            // The direction follows the layout's current state, not a stored flag.
            if (expandable.isExpanded()) {
                expandable.collapse();
                ic_arrow.animate().rotation(0).start();
            } else {
                expandable.expand();
                ic_arrow.animate().rotation(180).start();
            }
        });

        return view;
    }

}
