/*
 * Adds no members, so it carries exactly LocationBean's fields and accessors.
 */
package com.quaretor.doctor.model;

import java.io.Serializable;

public class HotCityResModel extends LocationBean  implements Serializable {
}
