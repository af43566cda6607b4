/*
 * Holds a history reply as nested holders of string values. The outer object wraps one VEHICLE,
 * which carries COMMAND, STATUS and NDATA strings plus two arrays, DATA and DATA_PARK. No member
 * parses, checks or converts anything: each setter stores its argument as given and each getter
 * returns it, so numbers, times and coordinates stay strings for callers to convert. The three
 * nested classes are inner (non-static) classes, so each instance needs an enclosing
 * GetHistoryResponse, as in outer.new VEHICLE(). toString chains from the outer object into
 * VEHICLE but prints both arrays only by identity, not element by element.
 */
package net.elvomex.mamigo.object_response;

public class GetHistoryResponse {

    /**
     * The field and the nested type share the name VEHICLE. Java reads it as the type in a
     * declaration and as this field in an expression, so both uses compile. The field stays null
     * until setVEHICLE is called.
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
        // A null VEHICLE prints as the word null; otherwise the nested toString output is spliced
        // into the text.
        return "ClassPojo [VEHICLE = "+VEHICLE+"]";
    }

    /**
     * Inner class: each instance keeps a hidden reference to the GetHistoryResponse it was created
     * through, so it cannot be built on its own.
     */
    public class VEHICLE {
        private String COMMAND;

        private String STATUS;

        /**
         * In this type position DATA names the sibling inner class GetHistoryResponse.DATA, not
         * this field. The array may be null or empty, and no code here tells the two apart.
         */
        private DATA[] DATA;

        /**
         * Kept as text apart from DATA. Nothing here ties it to DATA.length, so the two values can
         * disagree.
         */
        private String NDATA;

        /**
         * The element type resolves to the sibling inner class GetHistoryResponse.DATA_PARK. The
         * array stays null until setDATA_PARK is called.
         */
        private DATA_PARK[] DATA_PARK;

        public String getNDATA ()
        {
            return NDATA;
        }

        public void setNDATA (String NDATA)
        {
            this.NDATA = NDATA;
        }

        public DATA_PARK[] getDATA_PARK ()
        {
            // Returns the stored array itself, not a copy, so element writes by a caller change
            // this object too.
            return DATA_PARK;
        }

        public void setDATA_PARK (DATA_PARK[] DATA_PARK)
        {
            // Stores the caller's array reference as given, including null; later changes to that
            // array show up through getDATA_PARK.
            this.DATA_PARK = DATA_PARK;
        }

        public DATA[] getDATA ()
        {
            return DATA;
        }

        public void setDATA (DATA[] DATA)
        {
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
            // Concatenating an array uses its default toString, which gives type-and-hash text
            // such as [Lnet.elvomex.mamigo.object_response.GetHistoryResponse$DATA_PARK;@...
            // rather than its elements. To see the elements, print each one separately.
            return "ClassPojo [NDATA = "+NDATA+", DATA_PARK = "+DATA_PARK+", DATA = "+DATA+", STATUS = "+STATUS+", COMMAND = "+COMMAND+"]";
        }
    }

    /**
     * Inner class for one DATA_PARK element. All five values are strings stored as received, so
     * START, END and PARKTIME are never parsed or compared with one another here.
     */
    public class DATA_PARK {
        private String START;

        private String PARKTIME;

        private String END;

        private String LONGITUDE;

        private String LATITUDE;

        public String getSTART ()
        {
            return START;
        }

        public void setSTART (String START)
        {
            this.START = START;
        }

        public String getPARKTIME ()
        {
            return PARKTIME;
        }

        public void setPARKTIME (String PARKTIME)
        {
            this.PARKTIME = PARKTIME;
        }

        public String getEND ()
        {
            return END;
        }

        public void setEND (String END)
        {
            this.END = END;
        }

        public String getLONGITUDE ()
        {
            return LONGITUDE;
        }

        public void setLONGITUDE (String LONGITUDE)
        {
            this.LONGITUDE = LONGITUDE;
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
            return "ClassPojo [START = "+START+", PARKTIME = "+PARKTIME+", END = "+END+", LONGITUDE = "+LONGITUDE+", LATITUDE = "+LATITUDE+"]";
        }
    }

    /**
     * Inner class for one DATA element. Every reading, including SPEED, HEADING and the ANALOG and
     * INPUT values, is a string kept exactly as set and never converted to a number here.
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

        private String ICON;

        private String STATUS;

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

        public String getICON ()
        {
            return ICON;
        }

        public void setICON (String ICON)
        {
            this.ICON = ICON;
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

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        @Override
        public String toString()
        {
            // Each value is inserted by string concatenation, so any field that was never set
            // appears as the word null.
            return "ClassPojo [TIME = "+TIME+"," +" SATELIT = "+SATELIT+", ADDRESS = "+ADDRESS+", ANALOG1 = "+ANALOG1+", ANALOG3 = "+ANALOG3+", SPEED = "+SPEED+", ANALOG2 = "+ANALOG2+", ENGINE = "+ENGINE+", ANALOG4 = "+ANALOG4+", LATITUDE = "+LATITUDE+", ICON = "+ICON+", INPUT3 = "+INPUT3+", INPUT2 = "+INPUT2+", INPUT4 = "+INPUT4+", HEADING = "+HEADING+", LONGITUDE = "+LONGITUDE+", ALTITUDE = "+ALTITUDE+"]";
        }

    }
}
