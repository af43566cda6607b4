/*
 * Holds a status reply in which the outer object wraps one VEHICLE carrying two strings, STATUS
 * and IMMO, through plain accessors with no checks. VEHICLE is an inner class, so it is created
 * through an existing GetImmoStatusResponse instance.
 */
package net.elvomex.mamigo.object_response;

public class GetImmoStatusResponse {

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

    public class VEHICLE {
        private String STATUS;

        private String IMMO;

        public String getSTATUS ()
        {
            return STATUS;
        }

        public void setSTATUS (String STATUS)
        {
            this.STATUS = STATUS;
        }

        public String getIMMO ()
        {
            return IMMO;
        }

        public void setIMMO (String IMMO)
        {
            this.IMMO = IMMO;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [STATUS = "+STATUS+", IMMO = "+IMMO+"]";
        }
    }
}
