/*
 * An empty type, with no fields or methods of its own.
 */
package com.veldator.dazhu.entity;

public class SetEmailEntity {
}
