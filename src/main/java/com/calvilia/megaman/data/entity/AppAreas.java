package com.calvilia.megaman.data.entity;

import java.io.Serializable;

/**
 * An entertainment area (the entertainment screen keeps a list of them).
 */
public class AppAreas implements Serializable {
}
