/*
 * Final holder with no members yet; it cannot be subclassed.
 */
package com.melvetro.ent;

public final class Constants {
}
