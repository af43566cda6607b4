package net.elvomex.mamigo.location;

/**
 * FragmentMapsAll only declares a field of this type; the phone's position comes from
 * MyServiceLocation.
 */
public class GpsTrackers {
}
