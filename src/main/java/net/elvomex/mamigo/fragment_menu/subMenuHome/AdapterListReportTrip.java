package net.elvomex.mamigo.fragment_menu.subMenuHome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.elvomex.mamigo.R;
import net.elvomex.mamigo.fragment_menu.FragmentHome;

/**
 * Adapter for trip report rows. mDataset is the list on screen, and fullList is the full list
 * that searches run against.
 */
public class AdapterListReportTrip extends RecyclerView.Adapter<AdapterListReportTrip.ItemViewHolder> {

    Trip trip;
    Context context;
    private List<ItemListReportTrip> mDataset;
    private List<ItemListReportTrip> fullList;


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder


    // Provide a suitable constructor (depends on the kind of dataset)
    public AdapterListReportTrip(Context ctx, ArrayList<ItemListReportTrip> myDataset, Trip report) {

        // Both fields start as the same list object, so the full list is shown until a filter
        // replaces mDataset.
        trip = report;
        mDataset = myDataset;
        fullList = myDataset;
        context = ctx;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_report_trip, parent, false);

        return new ItemViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        try {

            // Any exception while binding is swallowed, so the row keeps whatever text its views
            // already held.
            holder.textStartTime.setText(mDataset.get(position).getDateTimeStart());
            holder.textEndTime.setText(mDataset.get(position).getDateTimeEnd());
            holder.textAlamatEnd.setText(mDataset.get(position).getAlamatEnd());
            holder.textAlamatStart.setText(mDataset.get(position).getAlamatStart());
            holder.textAlamatEnd.setText(mDataset.get(position).getAlamatEnd());
            holder.durasiStart.setText(mDataset.get(position).getDurasiStart());
            holder.textMileageStart.setText(mDataset.get(position).getMileageStart());
            holder.textMileageEnd.setText(mDataset.get(position).getMileageEnd());


        } catch (Exception er) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts the currently filtered list, not the full one.
        return mDataset.size();
    }

    // ============== METHOD FILTER SEARCING =====================
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Empty text restores the full list. Otherwise rows match by case-insensitive
                // substring of the end date-time text. For example, "ab" matches "xAbc".
                String charString = charSequence.toString();
                // This runs on the filter's worker thread, so the shown list is only replaced
                // in publishResults.
                List<ItemListReportTrip> hasil;
                if (charString.isEmpty()) {
                    System.out.println("Masuk ke Empty ");
                    hasil = fullList;
                } else {
                    System.out.println(">>>> " + charString);
                    List<ItemListReportTrip> filteredList = new ArrayList<>();
                    // Every row needs non-null start and end date-time strings, since both are
                    // lowercased below.
                    for (ItemListReportTrip row : fullList) {
                        System.out.println(">>> " + row.getDateTimeStart().toLowerCase());

                        // keep rows whose end date-time contains the search text
                        if (row.getDateTimeEnd().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        } else {
                            System.out.println("Ga ada yg cocok " + charString.toLowerCase());
                        }
                    }

                    hasil = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = hasil;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws every row.
                mDataset = (List<ItemListReportTrip>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds the report menu for one vehicle. Only the Utilization and Trip entries get handlers,
     * and both open their screen with the vehicle's imei and plate.
     */
    private void ShowReport(final FragmentHome fragment, final String imei, final String plate) {
        try {
            System.out.println("masuk ke logout data");
            final Dialog cusDialog = new Dialog(fragment.getActivity());
            cusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cusDialog.setContentView(R.layout.custom_dialog_report);
            cusDialog.setCancelable(true);

            LinearLayout linearUtilization = cusDialog.findViewById(R.id.linearUtilization);
            LinearLayout linearTrip = cusDialog.findViewById(R.id.linearTrip);

            linearUtilization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pindah = new Intent(fragment.getContext(), Utilization.class);
                    pindah.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pindah.putExtra("imei", imei);
                    pindah.putExtra("plate", plate);
                    fragment.startActivity(pindah);
                }
            });
            linearTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pindah = new Intent(fragment.getContext(), Trip.class);
                    pindah.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pindah.putExtra("imei", imei);
                    pindah.putExtra("plate", plate);
                    fragment.startActivity(pindah);

                }
            });
            cusDialog.show();
        } catch (Exception er) {
            System.out.println("Error showing enable GPS " + er.getMessage());
        }
    }


    /**
     * Holds the row's views, looked up once when the row is inflated, so binding reuses them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {


        public TextView textStartTime;
        public TextView textEndTime;
        public TextView textAlamatEnd;
        public TextView textAlamatStart;
        public TextView durasiStart;
        public TextView durasiEnd;
        public TextView textMileageStart;
        public TextView textMileageEnd;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textStartTime = itemView.findViewById(R.id.textStartTime);
            textEndTime = itemView.findViewById(R.id.textEndTime);
            textAlamatEnd = itemView.findViewById(R.id.textAlamatEnd);
            textAlamatStart = itemView.findViewById(R.id.textAlamatStart);
            durasiStart = itemView.findViewById(R.id.durasiStart);
            durasiEnd = itemView.findViewById(R.id.durasiEnd);
            textMileageStart = itemView.findViewById(R.id.textMileageStart);
            textMileageEnd = itemView.findViewById(R.id.textMileageEnd);
        }
    }

}
