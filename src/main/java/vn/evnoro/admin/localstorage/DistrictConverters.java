/*
 * Declares no members, so as shown it supplies no Room type conversions.
 */
package vn.evnoro.admin.localstorage;

public class DistrictConverters {
}
