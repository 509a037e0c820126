/*
 * Declares an empty final class with no members, which cannot be extended.
 */
package com.oblaria.appupdate.entity;

public final class EntityHolder {
}
