/*
 * Holds a three-level object tree: one VEHICLE with STATUS, COMMAND and an array of DATA records,
 * each record eleven lowercase-named strings. Accessors store and return references only; no value
 * is parsed, totalled or derived, and each stays null until set. VEHICLE and DATA are non-static
 * inner classes, so their instances are created through an enclosing ReportUtilisasiResponse, for
 * example outer.new DATA().
 */
package net.elvomex.mamigo.object_response;

public class ReportUtilisasiResponse
{
    /**
     * In a declaration VEHICLE names the inner class; in an expression it names this field.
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
         * getDATA returns this exact array and setDATA keeps the caller's reference, so both sides
         * see later element changes; the array may be null.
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
            // The array is concatenated directly, so it shows as type name and hash code rather
            // than the records it holds.
            return "ClassPojo [STATUS = "+STATUS+", DATA = "+DATA+", COMMAND = "+COMMAND+"]";
        }
    }

    /**
     * Each instance keeps a hidden reference to the enclosing ReportUtilisasiResponse that created
     * it.
     */
    public class DATA
    {
        /**
         * parking, idle, moving, engine_on and the harsh_ fields are all text; nothing here
         * parses, totals or compares them, so callers convert each value and handle null or
         * non-numeric input themselves.
         */
        private String parking;

        private String harsh_acceleration;

        private String engine_on;

        private String idle;

        private String harsh_braking;

        /**
         * imei and plat are kept as given; text form preserves any leading zeros a numeric type
         * would drop.
         */
        private String imei;

        private String harsh_cornering;

        private String plat;

        private String moving;

        /**
         * average_speed is stored as given; no field in this class is derived from another.
         */
        private String average_speed;

        private String mileage;

        /**
         * Getter names capitalise only the first letter, so bean introspection sees properties
         * named exactly like the fields, such as average_speed.
         */
        public String getParking ()
        {
            return parking;
        }

        /**
         * Setters store the argument without checks, null and empty strings included.
         */
        public void setParking (String parking)
        {
            this.parking = parking;
        }

        public String getHarsh_acceleration ()
        {
            return harsh_acceleration;
        }

        public void setHarsh_acceleration (String harsh_acceleration)
        {
            this.harsh_acceleration = harsh_acceleration;
        }

        public String getEngine_on ()
        {
            return engine_on;
        }

        public void setEngine_on (String engine_on)
        {
            this.engine_on = engine_on;
        }

        public String getIdle ()
        {
            return idle;
        }

        public void setIdle (String idle)
        {
            this.idle = idle;
        }

        public String getHarsh_braking ()
        {
            return harsh_braking;
        }

        public void setHarsh_braking (String harsh_braking)
        {
            this.harsh_braking = harsh_braking;
        }

        public String getImei ()
        {
            return imei;
        }

        public void setImei (String imei)
        {
            this.imei = imei;
        }

        public String getHarsh_cornering ()
        {
            return harsh_cornering;
        }

        public void setHarsh_cornering (String harsh_cornering)
        {
            this.harsh_cornering = harsh_cornering;
        }

        public String getPlat ()
        {
            return plat;
        }

        public void setPlat (String plat)
        {
            this.plat = plat;
        }

        public String getMoving ()
        {
            return moving;
        }

        public void setMoving (String moving)
        {
            this.moving = moving;
        }

        public String getAverage_speed ()
        {
            return average_speed;
        }

        public void setAverage_speed (String average_speed)
        {
            this.average_speed = average_speed;
        }

        public String getMileage ()
        {
            return mileage;
        }

        public void setMileage (String mileage)
        {
            this.mileage = mileage;
        }

        @Override
        public String toString()
        {
            // Prints all eleven fields in declaration order; unset fields show as null, for
            // example mileage = null.
            return "ClassPojo [parking = "+parking+", harsh_acceleration = "+harsh_acceleration+", engine_on = "+engine_on+", idle = "+idle+", harsh_braking = "+harsh_braking+", imei = "+imei+", harsh_cornering = "+harsh_cornering+", plat = "+plat+", moving = "+moving+", average_speed = "+average_speed+", mileage = "+mileage+"]";
        }
    }
}
