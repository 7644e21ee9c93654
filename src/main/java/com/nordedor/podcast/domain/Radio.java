/*
 * Has no fields, so each radio object maps to an empty instance.
 */
package com.nordedor.podcast.domain;

public class Radio {
}
