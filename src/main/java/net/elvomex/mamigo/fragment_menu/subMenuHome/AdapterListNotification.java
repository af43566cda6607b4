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
 * Adapter for notification report rows. mDataset is the list on screen, and fullList is the
 * full list that searches run against.
 */
public class AdapterListNotification extends RecyclerView.Adapter<AdapterListNotification.ItemViewHolder> {

    NotificationReport notificationReport;
    Context context;
    private List<ItemListReportNotification> mDataset;
    private List<ItemListReportNotification> fullList;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder


    // Provide a suitable constructor (depends on the kind of dataset)
    public AdapterListNotification(Context ctx, ArrayList<ItemListReportNotification> myDataset, NotificationReport report) {

        // Both fields start as the same list object, so the full list is shown until a filter
        // replaces mDataset.
        notificationReport = report;
        mDataset = myDataset;
        fullList = myDataset;
        context = ctx;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_report_notification, parent, false);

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
            holder.textTime.setText(mDataset.get(position).getTIME());
            holder.textPLate.setText(mDataset.get(position).getPLATE());
            holder.textAddress.setText(mDataset.get(position).getADDRESS());
            holder.textSpeed.setText(mDataset.get(position).getSPEED());
            holder.textEngine.setText(mDataset.get(position).getENGINE());
            holder.textNotif.setText(mDataset.get(position).getNOTIF());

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
                // substring of the plate. For example, "b 12" matches the plate "B 1234 XY".
                String charString = charSequence.toString();
                // This runs on the filter's worker thread, so the shown list is only replaced
                // in publishResults.
                List<ItemListReportNotification> hasil;
                if (charString.isEmpty()) {
                    System.out.println("Masuk ke Empty ");
                    hasil = fullList;
                } else {
                    System.out.println(">>>> " + charString);
                    List<ItemListReportNotification> filteredList = new ArrayList<>();
                    for (ItemListReportNotification row : fullList) {
                        // Every row needs a non-null plate, since it is lowercased here.
                        System.out.println(">>> " + row.getPLATE().toLowerCase());

                        // keep rows whose plate contains the search text
                        if (row.getPLATE().toLowerCase().contains(charString.toLowerCase())) {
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
                mDataset = (List<ItemListReportNotification>) filterResults.values;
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

        public TextView textTime;
        public TextView textPLate;
        public TextView textAddress;
        public TextView textSpeed;
        public TextView textEngine;
        public TextView textNotif;


        public ItemViewHolder(View itemView) {
            super(itemView);
            textTime = itemView.findViewById(R.id.textTime);
            textPLate = itemView.findViewById(R.id.textPLate);
            textAddress = itemView.findViewById(R.id.textAddress);
            textSpeed = itemView.findViewById(R.id.textSpeed);
            textEngine = itemView.findViewById(R.id.textEngine);
            textNotif = itemView.findViewById(R.id.textNotif);

        }
    }

}
