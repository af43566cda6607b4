/*
 * Holds a list reply whose outer object wraps one POI, which carries COMMAND, STATUS and NDATA
 * strings and a DATA array of entries with ICON, ID, NAME, POINT and RADIUS. Every value is stored
 * and returned as the string given, so RADIUS is not parsed as a number and POINT is not split
 * apart here. Both nested classes are inner classes and need an enclosing GetPoiResponse to be
 * created.
 */
package net.elvomex.mamigo.object_response;

public class GetPoiResponse {
    private POI POI;

    public POI getPOI ()
    {
        return POI;
    }

    public void setPOI (POI POI)
    {
        this.POI = POI;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [POI = "+POI+"]";
    }

    public class POI {
        private String COMMAND;

        private String STATUS;

        /**
         * The element type is the sibling inner class GetPoiResponse.DATA. NDATA is kept
         * independently of this array's length, and the array stays null until setDATA is called.
         */
        private DATA[] DATA;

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
            // Returns the same array object that was set, so a caller's edits to its elements
            // change this POI.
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
            // The DATA array appears as type-and-hash identity text, so the toString of each entry
            // is never called from here.
            return "ClassPojo [NDATA = "+NDATA+", DATA = "+DATA+", STATUS = "+STATUS+", COMMAND = "+COMMAND+"]";
        }
    }

    public class DATA {
        private String ICON;

        private String ID;

        private String NAME;

        private String POINT;

        private String RADIUS;

        public String getICON ()
        {
            return ICON;
        }

        public void setICON (String ICON)
        {
            this.ICON = ICON;
        }

        public String getNAME ()
        {
            return NAME;
        }

        public void setNAME (String NAME)
        {
            this.NAME = NAME;
        }

        public String getID ()
        {
            return ID;
        }

        public void setID (String ID)
        {
            this.ID = ID;
        }

        public String getPOINT ()
        {
            return POINT;
        }

        public void setPOINT (String POINT)
        {
            this.POINT = POINT;
        }

        public String getRADIUS ()
        {
            return RADIUS;
        }

        public void setRADIUS (String RADIUS)
        {
            this.RADIUS = RADIUS;
        }

        @Override
        public String toString()
        {
            // Concatenation prints any unset field, such as an entry with no RADIUS, as the word
            // null.
            return "ClassPojo [ICON = "+ICON+", NAME = "+NAME+", ID = "+ID+", POINT = "+POINT+", RADIUS = "+RADIUS+"]";
        }
    }
}
