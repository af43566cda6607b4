/*
 * Holds a response as a three-level object tree: the outer object carries one VEHICLE, which
 * carries status strings and an array of DATA records, each a flat set of string readings. Every
 * member is a plain field with a getter and setter, so nothing is validated, converted or
 * computed; values come back exactly as set and stay null until set. Both nested classes are
 * non-static inner classes, so each instance must be created through an enclosing
 * GetVehicleResponse, for example outer.new VEHICLE(). The toString methods build their text by
 * string concatenation, and null fields print as the word null.
 */
package net.elvomex.mamigo.object_response;

public class GetVehicleResponse
{
    /**
     * Field and type share the name VEHICLE; Java keeps type names and variable names apart, so in
     * a declaration VEHICLE means the inner class and in an expression it means this field.
     */
    private VEHICLE VEHICLE;

    /**
     * Returns the stored reference itself, so changes made through it show up in this object; it
     * is null until setVEHICLE is called.
     */
    public VEHICLE getVEHICLE ()
    {
        return VEHICLE;
    }

    /**
     * Replaces the reference without any check; null is accepted and makes getVEHICLE return null
     * again.
     */
    public void setVEHICLE (VEHICLE VEHICLE)
    {
        this.VEHICLE = VEHICLE;
    }

    @Override
    public String toString()
    {
        // Concatenation calls VEHICLE.toString, so the nested text appears inside the brackets;
        // with no vehicle set the result is ClassPojo [VEHICLE = null].
        return "ClassPojo [VEHICLE = "+VEHICLE+"]";
    }

    /**
     * Being an inner class, each instance holds a hidden reference to the GetVehicleResponse that
     * created it, and the name DATA used inside it refers to the sibling inner class declared
     * below.
     */
    public class VEHICLE
    {
        /**
         * Each field here is a String set only through its setter; nothing checks one field
         * against another or against the contents of DATA.
         */
        private String STATUS;

        private String COMMAND;

        private String NDATA;

        /**
         * No default array is created, so this stays null until set; code that loops over getDATA
         * must check for null as well as for an empty array.
         */
        private DATA[] DATA;

        public String getNDATA ()
        {
            return NDATA;
        }

        public void setNDATA (String NDATA)
        {
            this.NDATA = NDATA;
        }

        /**
         * Returns the same array instance, not a copy, so writing into an element of the result
         * changes this object.
         */
        public DATA[] getDATA ()
        {
            return DATA;
        }

        /**
         * Keeps the caller's array reference directly; later changes the caller makes to that
         * array are visible here.
         */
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
            // Concatenating the DATA array uses the array's Object.toString form (type name and
            // hash code), not its elements, so to see the readings print each element with its own
            // toString; keys appear in the order NDATA, DATA, STATUS, COMMAND, which differs from
            // declaration order.
            return "ClassPojo [NDATA = "+NDATA+", DATA = "+DATA+", STATUS = "+STATUS+", COMMAND = "+COMMAND+"]";
        }
    }

    /**
     * One record of 34 String fields, each with a matching getter and setter and no logic beyond
     * storing and returning the value.
     */
    public class DATA
    {
        /**
         * Every reading is a String, so numeric-looking values such as SPEED, RPM or LATITUDE must
         * be parsed by the caller; Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on text like "" or "abc".
         */
        private String STATE;

        private String TYPE_GPS;

        private String SATELIT;

        private String ANALOG1;

        private String ANALOG3;

        private String GSM_SIGNAL;

        private String ANALOG2;

        private String DRIVER;

        private String ANALOG4;

        private String SLEEP;

        /**
         * LATITUDE and LONGITUDE are separate fields set independently, so a record can hold one
         * without the other; check both before building a position.
         */
        private String LATITUDE;

        private String ICON;

        private String ENGINE_TEMP;

        private String MILEAGE;

        private String GSM;

        private String HEADING;

        private String ALTITUDE;

        /**
         * LAST_UPDATE and TIME are raw text with no format enforced here; compare them as times
         * only after parsing with a known format, since string order need not match time order.
         */
        private String LAST_UPDATE;

        private String TIME;

        private String CABIN_TEMP;

        private String PLATE;

        private String ADDRESS;

        private String EXP;

        private String DTC;

        private String SPEED;

        private String THROTTLE;

        private String ENGINE;

        /**
         * Kept as text, which preserves any leading zeros that a numeric type would drop.
         */
        private String IMEI;

        private String INPUT3;

        private String INPUT2;

        private String INPUT4;

        private String RPM;

        private String LONGITUDE;

        private String OUTPUT;

        public String getSTATE ()
        {
            return STATE;
        }

        /**
         * Setters store the argument as given, including null or empty strings, with no trimming
         * or validation.
         */
        public void setSTATE (String STATE)
        {
            this.STATE = STATE;
        }

        public String getTYPE_GPS ()
        {
            return TYPE_GPS;
        }

        public void setTYPE_GPS (String TYPE_GPS)
        {
            this.TYPE_GPS = TYPE_GPS;
        }

        public String getSATELIT ()
        {
            return SATELIT;
        }

        public void setSATELIT (String SATELIT)
        {
            this.SATELIT = SATELIT;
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

        public String getGSM_SIGNAL ()
        {
            return GSM_SIGNAL;
        }

        public void setGSM_SIGNAL (String GSM_SIGNAL)
        {
            this.GSM_SIGNAL = GSM_SIGNAL;
        }

        public String getANALOG2 ()
        {
            return ANALOG2;
        }

        public void setANALOG2 (String ANALOG2)
        {
            this.ANALOG2 = ANALOG2;
        }

        public String getDRIVER ()
        {
            return DRIVER;
        }

        public void setDRIVER (String DRIVER)
        {
            this.DRIVER = DRIVER;
        }

        public String getANALOG4 ()
        {
            return ANALOG4;
        }

        public void setANALOG4 (String ANALOG4)
        {
            this.ANALOG4 = ANALOG4;
        }

        public String getSLEEP ()
        {
            return SLEEP;
        }

        public void setSLEEP (String SLEEP)
        {
            this.SLEEP = SLEEP;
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

        public String getENGINE_TEMP ()
        {
            return ENGINE_TEMP;
        }

        public void setENGINE_TEMP (String ENGINE_TEMP)
        {
            this.ENGINE_TEMP = ENGINE_TEMP;
        }

        public String getMILEAGE ()
        {
            return MILEAGE;
        }

        public void setMILEAGE (String MILEAGE)
        {
            this.MILEAGE = MILEAGE;
        }

        public String getGSM ()
        {
            return GSM;
        }

        public void setGSM (String GSM)
        {
            this.GSM = GSM;
        }

        public String getHEADING ()
        {
            return HEADING;
        }

        public void setHEADING (String HEADING)
        {
            this.HEADING = HEADING;
        }

        public String getALTITUDE ()
        {
            return ALTITUDE;
        }

        public void setALTITUDE (String ALTITUDE)
        {
            this.ALTITUDE = ALTITUDE;
        }

        public String getLAST_UPDATE ()
        {
            return LAST_UPDATE;
        }

        public void setLAST_UPDATE (String LAST_UPDATE)
        {
            this.LAST_UPDATE = LAST_UPDATE;
        }

        public String getTIME ()
        {
            return TIME;
        }

        public void setTIME (String TIME)
        {
            this.TIME = TIME;
        }

        public String getCABIN_TEMP ()
        {
            return CABIN_TEMP;
        }

        public void setCABIN_TEMP (String CABIN_TEMP)
        {
            this.CABIN_TEMP = CABIN_TEMP;
        }

        public String getPLATE ()
        {
            return PLATE;
        }

        public void setPLATE (String PLATE)
        {
            this.PLATE = PLATE;
        }

        public String getADDRESS ()
        {
            return ADDRESS;
        }

        public void setADDRESS (String ADDRESS)
        {
            this.ADDRESS = ADDRESS;
        }

        public String getEXP ()
        {
            return EXP;
        }

        public void setEXP (String EXP)
        {
            this.EXP = EXP;
        }

        public String getDTC ()
        {
            return DTC;
        }

        public void setDTC (String DTC)
        {
            this.DTC = DTC;
        }

        public String getSPEED ()
        {
            return SPEED;
        }

        public void setSPEED (String SPEED)
        {
            this.SPEED = SPEED;
        }

        public String getTHROTTLE ()
        {
            return THROTTLE;
        }

        public void setTHROTTLE (String THROTTLE)
        {
            this.THROTTLE = THROTTLE;
        }

        public String getENGINE ()
        {
            return ENGINE;
        }

        public void setENGINE (String ENGINE)
        {
            this.ENGINE = ENGINE;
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

        public String getRPM ()
        {
            return RPM;
        }

        public void setRPM (String RPM)
        {
            this.RPM = RPM;
        }

        public String getLONGITUDE ()
        {
            return LONGITUDE;
        }

        public void setLONGITUDE (String LONGITUDE)
        {
            this.LONGITUDE = LONGITUDE;
        }

        public String getOUTPUT ()
        {
            return OUTPUT;
        }

        public void setOUTPUT (String OUTPUT)
        {
            this.OUTPUT = OUTPUT;
        }

        @Override
        public String toString()
        {
            // Fields print in a fixed order that differs from declaration order; any unset field
            // shows as null, for example SPEED = null.
            return "ClassPojo [TYPE_GPS = "+TYPE_GPS+", SATELIT = "+SATELIT+", ANALOG1 = "+ANALOG1+", ANALOG3 = "+ANALOG3+", GSM_SIGNAL = "+GSM_SIGNAL+", ANALOG2 = "+ANALOG2+", DRIVER = "+DRIVER+", ANALOG4 = "+ANALOG4+", SLEEP = "+SLEEP+", LATITUDE = "+LATITUDE+", ICON = "+ICON+", ENGINE_TEMP = "+ENGINE_TEMP+", MILEAGE = "+MILEAGE+", GSM = "+GSM+", HEADING = "+HEADING+", ALTITUDE = "+ALTITUDE+", LAST_UPDATE = "+LAST_UPDATE+", TIME = "+TIME+", CABIN_TEMP = "+CABIN_TEMP+", PLATE = "+PLATE+", ADDRESS = "+ADDRESS+", EXP = "+EXP+", DTC = "+DTC+", SPEED = "+SPEED+", THROTTLE = "+THROTTLE+", ENGINE = "+ENGINE+", IMEI = "+IMEI+", INPUT3 = "+INPUT3+", INPUT2 = "+INPUT2+", INPUT4 = "+INPUT4+", RPM = "+RPM+", LONGITUDE = "+LONGITUDE+", OUTPUT = "+OUTPUT+"]";
        }
    }
}
