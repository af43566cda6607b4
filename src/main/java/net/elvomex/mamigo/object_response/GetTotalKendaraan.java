/*
 * Holds a dashboard reply in which the outer object wraps one DASHBOARD carrying COMMAND, STATUS
 * and NDATA strings and a DATA array of records. Each DATA record adds PLATE and IMEI to the
 * position, speed, engine, input and analog values, all kept as strings exactly as set. No member
 * computes a total, counts entries or validates anything, and NDATA is a separate string that is
 * not derived from the array. DASHBOARD and DATA are inner classes, so each is created through an
 * existing GetTotalKendaraan.
 */
package net.elvomex.mamigo.object_response;

public class GetTotalKendaraan {

    /**
     * The field and the nested type share the name DASHBOARD. Java reads it as a type in
     * declarations and as this field in expressions. The field is null until setDASHBOARD is
     * called.
     */
    private DASHBOARD DASHBOARD;

    public DASHBOARD getDASHBOARD ()
    {
        return DASHBOARD;
    }

    public void setDASHBOARD (DASHBOARD DASHBOARD)
    {
        this.DASHBOARD = DASHBOARD;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [DASHBOARD = "+DASHBOARD+"]";
    }

    /**
     * Inner class holding the reply's header strings and its DATA array. It keeps a hidden
     * reference to its enclosing GetTotalKendaraan.
     */
    public class DASHBOARD {
        private String COMMAND;

        private String STATUS;

        /**
         * In a type position DATA names GetTotalKendaraan.DATA, so this is an array of that
         * sibling class. It may be null or empty, and no code here distinguishes the two.
         */
        private DATA[] DATA;

        /**
         * Stored as text with no link to DATA; a caller wanting a count as a number must parse it
         * or use DATA.length instead.
         */
        private String NDATA;

        public String getNDATA ()
        {
            return NDATA;
        }

        public void setNDATA (String NDATA)
        {
            this.NDATA = NDATA;
        }

        public DATA[] getDATA ()
        {
            // Returns the same array object that was set, so edits by a caller are visible through
            // later calls.
            return DATA;
        }

        public void setDATA (DATA[] DATA)
        {
            // Stores the reference as given; null is allowed and is returned later as null.
            this.DATA = DATA;
        }

        public String getSTATUS ()
        {
            return STATUS;
        }

        public void setSTATUS (String STATUS)
        {
            this.STATUS = STATUS;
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
            // The DATA array prints only as identity text, so the toString of its records is never
            // called from here.
            return "ClassPojo [NDATA = "+NDATA+", DATA = "+DATA+", STATUS = "+STATUS+", COMMAND = "+COMMAND+"]";
        }

    }

    /**
     * One record of the DATA array. Its seventeen string fields are never converted or
     * range-checked, so a value like SPEED stays text such as "42" until a caller parses it.
     */
    public class DATA {
        private String LONGITUDE;

        private String ANALOG2;

        private String ANALOG1;

        private String LATITUDE;

        private String PLATE;

        private String HEADING;

        private String ANALOG4;

        private String INPUT3;

        private String INPUT2;

        private String ANALOG3;

        private String ENGINE;

        private String INPUT4;

        private String ALTITUDE;

        private String TIME;

        private String ADDRESS;

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public String getPLATE() {
            return PLATE;
        }

        public void setPLATE(String PLATE) {
            this.PLATE = PLATE;
        }

        /**
         * SPEED and IMEI are declared after the TIME and PLATE accessors but behave like the other
         * fields and stay null until set.
         */
        private String SPEED;

        private String IMEI;

        public String getADDRESS ()
        {
            return ADDRESS;
        }

        public void setADDRESS (String ADDRESS)
        {
            this.ADDRESS = ADDRESS;
        }

        public String getANALOG1 ()
        {
            return ANALOG1;
        }

        public void setANALOG1 (String ANALOG1)
        {
            this.ANALOG1 = ANALOG1;
        }

        public String getANALOG3 ()
        {
            return ANALOG3;
        }

        public void setANALOG3 (String ANALOG3)
        {
            this.ANALOG3 = ANALOG3;
        }

        public String getANALOG2 ()
        {
            return ANALOG2;
        }

        public void setANALOG2 (String ANALOG2)
        {
            this.ANALOG2 = ANALOG2;
        }

        public String getSPEED ()
        {
            return SPEED;
        }

        public void setSPEED (String SPEED)
        {
            this.SPEED = SPEED;
        }

        public String getENGINE ()
        {
            return ENGINE;
        }

        public void setENGINE (String ENGINE)
        {
            this.ENGINE = ENGINE;
        }

        public String getANALOG4 ()
        {
            return ANALOG4;
        }

        public void setANALOG4 (String ANALOG4)
        {
            this.ANALOG4 = ANALOG4;
        }

        public String getLATITUDE ()
        {
            return LATITUDE;
        }

        public void setLATITUDE (String LATITUDE)
        {
            this.LATITUDE = LATITUDE;
        }

        public String getIMEI ()
        {
            return IMEI;
        }

        public void setIMEI (String IMEI)
        {
            this.IMEI = IMEI;
        }

        public String getINPUT3 ()
        {
            return INPUT3;
        }

        public void setINPUT3 (String INPUT3)
        {
            this.INPUT3 = INPUT3;
        }

        public String getINPUT2 ()
        {
            return INPUT2;
        }

        public void setINPUT2 (String INPUT2)
        {
            this.INPUT2 = INPUT2;
        }

        public String getINPUT4 ()
        {
            return INPUT4;
        }

        public void setINPUT4 (String INPUT4)
        {
            this.INPUT4 = INPUT4;
        }

        public String getHEADING ()
        {
            return HEADING;
        }

        public void setHEADING (String HEADING)
        {
            this.HEADING = HEADING;
        }

        public String getLONGITUDE ()
        {
            return LONGITUDE;
        }

        public void setLONGITUDE (String LONGITUDE)
        {
            this.LONGITUDE = LONGITUDE;
        }

        public String getALTITUDE ()
        {
            return ALTITUDE;
        }

        public void setALTITUDE (String ALTITUDE)
        {
            this.ALTITUDE = ALTITUDE;
        }

        @Override
        public String toString()
        {
            // Lists all seventeen fields by concatenation, so any field that was never set shows
            // as null in the text.
            return "ClassPojo [TIME = "+TIME+", PLATE = "+PLATE+", ADDRESS = "+ADDRESS+", ANALOG1 = "+ANALOG1+", ANALOG3 = "+ANALOG3+", ANALOG2 = "+ANALOG2+", SPEED = "+SPEED+", ENGINE = "+ENGINE+", ANALOG4 = "+ANALOG4+", LATITUDE = "+LATITUDE+", IMEI = "+IMEI+", INPUT3 = "+INPUT3+", INPUT2 = "+INPUT2+", INPUT4 = "+INPUT4+", HEADING = "+HEADING+", LONGITUDE = "+LONGITUDE+", ALTITUDE = "+ALTITUDE+"]";
        }
    }
}
