/*
 * Holds a history reply with the same nesting as GetHistoryResponse but without a DATA_PARK array.
 * The outer object wraps one VEHICLE, which carries COMMAND, STATUS and NDATA strings and a DATA
 * array of records. Every member is a plain store or read with no parsing or checks, so all
 * readings stay strings. VEHICLE and DATA are inner classes, so creating one needs an existing
 * GetHistoryVehicle, as in outer.new DATA(). toString walks from the outer object into VEHICLE but
 * shows the DATA array only by identity.
 */
package net.elvomex.mamigo.object_response;

public class GetHistoryVehicle {
    /**
     * The field and the nested type share one name, and Java tells them apart by context. The
     * field is null until setVEHICLE runs, and toString then prints VEHICLE = null.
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
     * Inner class that keeps a hidden reference to its enclosing GetHistoryVehicle. It holds the
     * header strings and the DATA array.
     */
    public class VEHICLE {
        private String COMMAND;

        private String STATUS;

        /**
         * The element type is the sibling inner class GetHistoryVehicle.DATA. It is a different
         * type from GetHistoryResponse.DATA even though the fields overlap, so an array of one
         * cannot be assigned to the other.
         */
        private DATA[] DATA;

        /**
         * A string kept apart from DATA; nothing here checks it against DATA.length.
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
            // Hands back the stored array object itself, not a copy.
            return DATA;
        }

        public void setDATA (DATA[] DATA)
        {
            // Keeps the caller's reference. Null is accepted and is later returned unchanged by
            // getDATA.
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
            // The DATA array is concatenated as identity text, such as
            // [Lnet.elvomex.mamigo.object_response.GetHistoryVehicle$DATA;@..., so the fields of
            // its elements do not appear.
            return "ClassPojo [NDATA = "+NDATA+", DATA = "+DATA+", STATUS = "+STATUS+", COMMAND = "+COMMAND+"]";
        }
    }

    /**
     * One element of the DATA array. Its sixteen values are all strings stored as received, with
     * no numeric, time or coordinate checks.
     */
    public class DATA {
        private String LONGITUDE;

        private String ANALOG2;

        private String ANALOG1;

        private String LATITUDE;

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

        private String SPEED;

        private String SATELIT;

        public String getSATELIT() {
            return SATELIT;
        }

        public void setSATELIT(String SATELIT) {
            this.SATELIT = SATELIT;
        }

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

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

        public String getSPEED ()
        {
            return SPEED;
        }

        public void setSPEED (String SPEED)
        {
            this.SPEED = SPEED;
        }

        public String getANALOG2 ()
        {
            return ANALOG2;
        }

        public void setANALOG2 (String ANALOG2)
        {
            this.ANALOG2 = ANALOG2;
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
            // All sixteen fields are joined by concatenation, so any field that was never set
            // shows as null.
            return "ClassPojo [TIME = "+TIME+", SATELIT = "+SATELIT+", ADDRESS = "+ADDRESS+", ANALOG1 = "+ANALOG1+", ANALOG3 = "+ANALOG3+", SPEED = "+SPEED+", ANALOG2 = "+ANALOG2+", ENGINE = "+ENGINE+", ANALOG4 = "+ANALOG4+", LATITUDE = "+LATITUDE+", INPUT3 = "+INPUT3+", INPUT2 = "+INPUT2+", INPUT4 = "+INPUT4+", HEADING = "+HEADING+", LONGITUDE = "+LONGITUDE+", ALTITUDE = "+ALTITUDE+"]";
        }
    }
}
