/*
 * Displays departments as image cards. Each click is logged to analytics and then routed by url to
 * one of three listener callbacks. swap replaces the list wholesale, reporting removal of the old
 * range and then insertion of the new one. Image shape depends on the item's position and on the
 * screen orientation, which is read from a boolean resource.
 */
package it.bper.smartbperzone.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.model.database.entity.Department;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.ViewHolder> {

    /**
     * Receives the routed click: onHotelsClick and onCityClick take no argument, while every other
     * department is passed to onDepartmentClick.
     */
    public interface DepartmentClickListener {
        void onDepartmentClick(Department department);

        void onHotelsClick();

        void onCityClick();
    }

    private DepartmentClickListener listener;
    private List<Department> departments;
    /**
     * Used for the analytics log and the landscape flag; image loading uses each holder view's own
     * context instead.
     */
    private Context context;

    public DepartmentAdapter(DepartmentClickListener listener, Context context) {
        this.listener = listener;
        this.departments = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_department, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Department department = departments.get(position);

        // The analytics event is logged before routing, so it is recorded for every click; url
        // "ventishotel" goes to onHotelsClick, "esperienze" to onCityClick, and any other url to
        // onDepartmentClick.
        holder.itemView.setOnClickListener(view -> {
            AnalyticsUtils.logSubHomeClickEvent(context, department.getUrl());

            if (department.getUrl().equals("ventishotel")) {
                listener.onHotelsClick();
            } else if (department.getUrl().equals("esperienze")) {
                listener.onCityClick();
            } else {
                listener.onDepartmentClick(department);
            }
        });

        holder.txvDepartmentTitle.setText(department.getDisplayText());

        // In portrait the first and sixth items use square images
        if ((position == 0 || position == 5) && !context.getResources().getBoolean(R.bool.is_landscape)){
            ImageUtils.loadSquareImage(department.getImages(), holder.itemView.getContext(), holder.imageView);
        } else {
            // Landscape and all other positions use the vertical image; e.g. position 5 in
            // landscape lands here.
            ImageUtils.loadVerticalImage(department.getImages(), holder.itemView.getContext(), holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    /**
     * newList is added as given, so it must not be null; e.g. replacing 3 departments with 7
     * reports remove(0,3) and then insert(0,7).
     */
    public void swap(List<Department> newList) {
        int currSize = departments.size();
        departments.clear();
        notifyItemRangeRemoved(0, currSize);
        departments.addAll(newList);
        notifyItemRangeInserted(0, newList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_department)
        ImageView imageView;

        @BindView(R.id.txv_department_title)
        TextView txvDepartmentTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
