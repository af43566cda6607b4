/*
 * Holds one trip-report row as seven strings: start and end time, alamatStart and alamatEnd,
 * durasiStart, and mileageStart and mileageEnd. All are set in the constructor and read back
 * through getters. Mileage is text, so computing a distance needs parsing.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

public class ItemListReportTrip {
    String dateTimeStart,dateTimeEnd,alamatStart,alamatEnd,durasiStart,mileageStart,mileageEnd;

    /**
     * All parameters are Strings, so the compiler cannot catch a swapped pair; pass them in this
     * exact order.
     */
    public ItemListReportTrip(String dateTimeStart,String dateTimeEnd, String alamatStart, String alamatEnd, String durasiStart, String mileageStart, String mileageEnd){
        this.dateTimeStart = dateTimeStart;
        this.dateTimeEnd = dateTimeEnd;
        this.alamatStart = alamatStart;
        this.alamatEnd = alamatEnd;
        this.durasiStart = durasiStart;
        this.mileageStart = mileageStart;
        this.mileageEnd = mileageEnd;
    }

    public String getDateTimeStart() {
        return dateTimeStart;
    }

    public String getDateTimeEnd() {
        return dateTimeEnd;
    }

    public String getAlamatStart() {
        return alamatStart;
    }

    public String getAlamatEnd() {
        return alamatEnd;
    }

    public String getDurasiStart() {
        return durasiStart;
    }

    public String getMileageStart() {
        return mileageStart;
    }

    public String getMileageEnd() {
        return mileageEnd;
    }
}
