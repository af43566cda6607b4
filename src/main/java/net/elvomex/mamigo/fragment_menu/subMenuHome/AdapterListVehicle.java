/*
 * Binds vehicle rows for a RecyclerView and narrows them by plate. onBindViewHolder fills each row
 * from mDataset at its position and wires four actions. linearMaps opens MonitorActivity,
 * linearReplay opens PlaybackHistory and linearImmo opens ImmoActivity. linearReport opens the
 * ShowReport dialog, which leads to three more screens. Each screen receives the vehicle's imei
 * and plate as the "imei" and "plate" extras. getFilter builds a list from fullList and swaps it
 * into mDataset, and from then on getItemCount and binding follow that list.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.elvomex.mamigo.R;
import net.elvomex.mamigo.fragment_menu.FragmentHome;

/**
 * Adapter for the vehicle list. fullList keeps every vehicle; mDataset is what is currently
 * shown and is what the filter replaces.
 */
public class AdapterListVehicle extends RecyclerView.Adapter<AdapterListVehicle.ItemViewHolder> {
    private List<ItemListVehicle> fullList;
    /**
     * Host fragment; ShowReport builds its dialog on this fragment's activity and starts the
     * report screens through it.
     */
    FragmentHome fragmentHome;
    /**
     * Starts the row-level screens. Those intents add FLAG_ACTIVITY_NEW_TASK, which lets
     * startActivity work even when this context is not an Activity.
     */
    Context context;
    private List<ItemListVehicle> mDataset;

    /**
     * Both fields start as the same list. Filtering only reassigns mDataset, so fullList still
     * holds the full set when an empty query restores it.
     */
    public AdapterListVehicle(Context context, ArrayList<ItemListVehicle> myDataset, FragmentHome fragmentHome) {
        this.fragmentHome = fragmentHome;
        mDataset = myDataset;
        this.fullList = myDataset;
        this.context = context;

    }

    @Override
    public AdapterListVehicle.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_kendaraan_new, parent, false);

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterListVehicle.ItemViewHolder holder, final int position) {

        try {
            // Every value comes from mDataset, so after filtering, position indexes the filtered
            // list rather than fullList.
            holder.textPlat.setText(mDataset.get(position).getPlat());
            holder.textTime.setText(mDataset.get(position).getTime());
            holder.textAlamat.setText(mDataset.get(position).getAlamat());
            // A null state shows no text, and an empty icon link loads no image, so the row still
            // gets its own click listeners.
            String state = mDataset.get(position).getState();
            holder.textStatus.setText(state == null ? "" : state.toUpperCase());


            System.out.println("LINKKK " + mDataset.get(position).getIcon());

            // Picasso accepts null as "no image" but rejects an empty path, hence the TextUtils
            // check that turns "" into null.
            Picasso.get()
                    .load(TextUtils.isEmpty(mDataset.get(position).getIcon()) ? null : mDataset.get(position).getIcon()) // load the image
                    .into(holder.imageCar);


            // Setting even an empty listener makes the view clickable, so taps on the main area
            // are taken by it and do nothing.
            holder.linearUtama.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            // Opens the live monitor for this vehicle. FLAG_ACTIVITY_CLEAR_TOP clears activities
            // above an existing MonitorActivity in the task instead of stacking a second one.
            holder.linearMaps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent pindah = new Intent(context, MonitorActivity.class);
                        pindah.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        pindah.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pindah.putExtra("imei", mDataset.get(position).getImei());
                        pindah.putExtra("plate", mDataset.get(position).getPlat());

                        System.out.println("SENDER IMEI " + mDataset.get(position).getImei());

                        context.startActivity(pindah);
                    } catch (Exception e) {

                    }

                }
            });
            // Opens the playback screen with the same two extras but without CLEAR_TOP, so each
            // tap starts a new instance.
            holder.linearReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent pindah = new Intent(context, PlaybackHistory.class);

                        pindah.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pindah.putExtra("imei", mDataset.get(position).getImei());
                        pindah.putExtra("plate", mDataset.get(position).getPlat());
                        context.startActivity(pindah);
                    } catch (Exception e) {

                    }

                }
            });


            // ImmoActivity reads exactly these "imei" and "plate" extras in its onCreate to query
            // and switch that vehicle.
            holder.linearImmo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent pindah = new Intent(context, ImmoActivity.class);

                        pindah.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pindah.putExtra("imei", mDataset.get(position).getImei());
                        pindah.putExtra("plate", mDataset.get(position).getPlat());
                        context.startActivity(pindah);
                    } catch (Exception e) {

                    }

                }
            });


            // Report options are not separate row buttons; they live in the dialog ShowReport
            // builds for this vehicle.
            holder.linearReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ShowReport(fragmentHome, mDataset.get(position).getImei(), mDataset.get(position).getPlat());
                    } catch (Exception e) {

                    }

                }
            });


        } catch (Exception e) {

        }


    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, not fullList.
        return mDataset.size();
    }

    /**
     * Each call returns a new Filter over the same adapter state. Filter.filter runs
     * performFiltering off the main thread and then calls publishResults on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on the filter's worker thread, so the shown list is only replaced
                // in publishResults.
                List<ItemListVehicle> hasil;
                // An empty query hands back fullList itself, not a copy, so mDataset and fullList
                // become the same list object again.
                if (charString.isEmpty()) {
                    System.out.println("Masuk ke Empty ");
                    hasil = fullList;

                } else {

                    System.out.println(">>>> " + charString);
                    List<ItemListVehicle> filteredList = new ArrayList<>();

                    // Example: with plates "B 1234 XY" and "D 55 AB", the query "xy" keeps only
                    // the first row. The query "5" keeps only the second, because "B 1234 XY" has
                    // no 5.
                    for (ItemListVehicle row : fullList) {

                        System.out.println(">>> " + row.getPlat().toLowerCase());
                        // match on the plate number, case-insensitive
                        if (row.getPlat().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);

                        } else {
                            System.out.println("Ga ada yg cocok " + charString.toLowerCase());
                        }
                    }

                    // Matches keep their order from fullList. No match gives an empty list, so
                    // getItemCount returns 0.
                    hasil = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = hasil;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only ever stores a List of
                // ItemListVehicle in values.
                mDataset = (List<ItemListVehicle>) filterResults.values;
                // The whole list may have changed, so every visible row is rebound rather than
                // notifying single positions.
                notifyDataSetChanged();
            }
        };
    }


    /**
     * If the fragment has no activity, building the dialog throws and the error is only printed.
     */
    private void ShowReport(final FragmentHome fragment, final String imei, final String plate) {
        try {
            System.out.println("masuk ke logout data");
            // The dialog needs an Activity window, so it is built on the fragment's activity
            // rather than on the adapter's context.
            final Dialog cusDialog = new Dialog(fragment.getActivity());
            cusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cusDialog.setContentView(R.layout.custom_dialog_report);
            cusDialog.setCancelable(true);

            //Deklarasi Objek Dialog
            LinearLayout linearUtilization = cusDialog.findViewById(R.id.linearUtilization);
            final LinearLayout linearTrip = cusDialog.findViewById(R.id.linearTrip);
            final LinearLayout linearNotification = cusDialog.findViewById(R.id.linearNotification);


            // Each option starts its screen through the fragment with the imei and plate captured
            // when the dialog was opened. Utilization, Trip and NotificationReport receive the
            // same two extras.
            linearUtilization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pindah = new Intent(fragment.getContext(), Utilization.class);
                    pindah.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    pindah.putExtra("imei", imei);
                    pindah.putExtra("plate", plate);
                    fragment.startActivity(pindah);
                }
            });
            linearTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pindah = new Intent(fragment.getContext(), Trip.class);
                    pindah.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    pindah.putExtra("imei", imei);
                    pindah.putExtra("plate", plate);
                    fragment.startActivity(pindah);
                }
            });
            linearNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pindah = new Intent(fragment.getContext(), NotificationReport.class);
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
     * Looks up each row's views once when the row is inflated, so onBindViewHolder only sets
     * values and listeners.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textPlat, textTime, textAlamat, textStatus;
        LinearLayout linearUtama;
        LinearLayout linearMaps, linearReplay, linearReport, linearImmo;
        ImageView imageCar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textPlat = itemView.findViewById(R.id.textPlat);
            textTime = itemView.findViewById(R.id.textTime);
            textAlamat = itemView.findViewById(R.id.textAlamat);
            textStatus = itemView.findViewById(R.id.textStatus);


            imageCar = itemView.findViewById(R.id.imageCar);
            linearUtama = itemView.findViewById(R.id.linearUtama);
            linearMaps = itemView.findViewById(R.id.linearMaps);
            linearReplay = itemView.findViewById(R.id.linearReplay);
            linearReport = itemView.findViewById(R.id.linearReport);
            linearImmo = itemView.findViewById(R.id.linearImmo);
        }


    }


}
