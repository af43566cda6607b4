/*
 * Holds a three-level object tree: one VEHICLE with STATUS, COMMAND and an array of DATA records,
 * each record a flat set of nine strings. Accessors only store and return references, with no
 * checks or conversion, and every field is null until set. VEHICLE and DATA are non-static inner
 * classes, so their instances are created through an enclosing NotificationResponse, for example
 * outer.new DATA().
 */
package net.elvomex.mamigo.object_response;

public class NotificationResponse
{
    /**
     * Type and field are both named VEHICLE; in a declaration the name resolves to the inner
     * class, in an expression to this field.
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

    /**
     * Each instance keeps a hidden reference to its enclosing NotificationResponse, and DATA
     * inside it names the sibling inner class.
     */
    public class VEHICLE
    {
        private String STATUS;

        private String COMMAND;

        /**
         * getDATA returns and setDATA keeps this exact array, not a copy; it may be null or empty,
         * so callers check both before looping.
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
            // The DATA array is concatenated directly, so it prints as type name and hash code
            // rather than as its records.
            return "ClassPojo [STATUS = "+STATUS+", DATA = "+DATA+", COMMAND = "+COMMAND+"]";
        }
    }

    /**
     * All nine values, SPEED and the coordinates included, are strings; callers parse them and
     * must handle null or non-numeric text before parsing.
     */
    public class DATA
    {
        private String SPEED;

        /**
         * NOTIF is free text; no set of allowed values is checked here.
         */
        private String NOTIF;

        private String LONGITUDE;

        private String ADDRESS;

        private String ENGINE;

        private String TIME;

        private String ALTITUDE;

        private String PLATE;

        private String LATITUDE;

        public String getSPEED ()
        {
            return SPEED;
        }

        /**
         * Setters store the argument as given, null and empty strings included.
         */
        public void setSPEED (String SPEED)
        {
            this.SPEED = SPEED;
        }

        public String getNOTIF ()
        {
            return NOTIF;
        }

        public void setNOTIF (String NOTIF)
        {
            this.NOTIF = NOTIF;
        }

        public String getLONGITUDE ()
        {
            return LONGITUDE;
        }

        public void setLONGITUDE (String LONGITUDE)
        {
            this.LONGITUDE = LONGITUDE;
        }

        public String getADDRESS ()
        {
            return ADDRESS;
        }

        public void setADDRESS (String ADDRESS)
        {
            this.ADDRESS = ADDRESS;
        }

        public String getENGINE ()
        {
            return ENGINE;
        }

        public void setENGINE (String ENGINE)
        {
            this.ENGINE = ENGINE;
        }

        public String getTIME ()
        {
            return TIME;
        }

        public void setTIME (String TIME)
        {
            this.TIME = TIME;
        }

        public String getALTITUDE ()
        {
            return ALTITUDE;
        }

        public void setALTITUDE (String ALTITUDE)
        {
            this.ALTITUDE = ALTITUDE;
        }

        public String getPLATE ()
        {
            return PLATE;
        }

        public void setPLATE (String PLATE)
        {
            this.PLATE = PLATE;
        }

        public String getLATITUDE ()
        {
            return LATITUDE;
        }

        public void setLATITUDE (String LATITUDE)
        {
            this.LATITUDE = LATITUDE;
        }

        @Override
        public String toString()
        {
            // Keys print in declaration order, and unset fields show as null.
            return "ClassPojo [SPEED = "+SPEED+", NOTIF = "+NOTIF+", LONGITUDE = "+LONGITUDE+", ADDRESS = "+ADDRESS+", ENGINE = "+ENGINE+", TIME = "+TIME+", ALTITUDE = "+ALTITUDE+", PLATE = "+PLATE+", LATITUDE = "+LATITUDE+"]";
        }
    }
}
