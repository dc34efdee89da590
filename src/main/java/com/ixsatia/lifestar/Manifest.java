/*
 * Holds one permission name as a compile-time string constant.
 */
package com.ixsatia.lifestar;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.ixsatia.lifestar.permission.C2D_MESSAGE";
    }
}
