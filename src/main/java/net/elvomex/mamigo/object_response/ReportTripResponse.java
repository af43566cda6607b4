/*
 * Holds a three-level object tree: one VEHICLE with STATUS, COMMAND and an array of DATA records,
 * each record nine lowercase-named strings. Accessors only store and return references, with no
 * parsing, checking or computing, and every field is null until set. VEHICLE and DATA are
 * non-static inner classes, so their instances are created through an enclosing
 * ReportTripResponse, for example outer.new VEHICLE().
 */
package net.elvomex.mamigo.object_response;

public class ReportTripResponse
{
    /**
     * The name VEHICLE denotes the inner class in a declaration and this field in an expression.
     */
    private VEHICLE VEHICLE;

    public VEHICLE getVEHICLE ()
    {
        return VEHICLE;
    }

    public void setVEHICLE (VEHICLE VEHICLE)
    {
        this.VEHICLE = VEHICLE;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [VEHICLE = "+VEHICLE+"]";
    }

    public class VEHICLE
    {
        private String STATUS;

        private String COMMAND;

        /**
         * No default array exists; getDATA returns this same reference, so it may be null, and
         * elements written through it change this object.
         */
        private DATA[] DATA;

        public String getSTATUS ()
        {
            return STATUS;
        }

        public void setSTATUS (String STATUS)
        {
            this.STATUS = STATUS;
        }

        public DATA[] getDATA ()
        {
            return DATA;
        }

        public void setDATA (DATA[] DATA)
        {
            this.DATA = DATA;
        }

        public String getCOMMAND ()
        {
            return COMMAND;
        }

        public void setCOMMAND (String COMMAND)
        {
            this.COMMAND = COMMAND;
        }

        @Override
        public String toString()
        {
            // Concatenating the array prints its type name and hash code, not the records; call
            // toString on each element to see them.
            return "ClassPojo [STATUS = "+STATUS+", DATA = "+DATA+", COMMAND = "+COMMAND+"]";
        }
    }

    /**
     * Each instance needs an enclosing ReportTripResponse; field names are lowercase with
     * underscores, unlike the uppercase fields elsewhere in this package.
     */
    public class DATA
    {
        /**
         * start_mileage and end_mileage are separate strings; nothing here computes a difference,
         * so a caller doing so must parse both and handle null first.
         */
        private String start_mileage;

        private String start_address;

        /**
         * start and end are raw text with no format enforced, and nothing checks that start comes
         * before end.
         */
        private String start;

        private String imei;

        private String end;

        private String plat;

        private String end_address;

        private String moving;

        private String end_mileage;

        /**
         * Getter names capitalise only the first letter, so bean introspection sees the property
         * as start_mileage, matching the field.
         */
        public String getStart_mileage ()
        {
            return start_mileage;
        }

        /**
         * Setters keep the argument as given, null and empty strings included.
         */
        public void setStart_mileage (String start_mileage)
        {
            this.start_mileage = start_mileage;
        }

        public String getStart_address ()
        {
            return start_address;
        }

        public void setStart_address (String start_address)
        {
            this.start_address = start_address;
        }

        public String getStart ()
        {
            return start;
        }

        public void setStart (String start)
        {
            this.start = start;
        }

        public String getImei ()
        {
            return imei;
        }

        public void setImei (String imei)
        {
            this.imei = imei;
        }

        public String getEnd ()
        {
            return end;
        }

        public void setEnd (String end)
        {
            this.end = end;
        }

        public String getPlat ()
        {
            return plat;
        }

        public void setPlat (String plat)
        {
            this.plat = plat;
        }

        public String getEnd_address ()
        {
            return end_address;
        }

        public void setEnd_address (String end_address)
        {
            this.end_address = end_address;
        }

        public String getMoving ()
        {
            return moving;
        }

        public void setMoving (String moving)
        {
            this.moving = moving;
        }

        public String getEnd_mileage ()
        {
            return end_mileage;
        }

        public void setEnd_mileage (String end_mileage)
        {
            this.end_mileage = end_mileage;
        }

        @Override
        public String toString()
        {
            // Prints all nine fields in declaration order, with unset ones shown as null.
            return "ClassPojo [start_mileage = "+start_mileage+", start_address = "+start_address+", start = "+start+", imei = "+imei+", end = "+end+", plat = "+plat+", end_address = "+end_address+", moving = "+moving+", end_mileage = "+end_mileage+"]";
        }
    }
}
