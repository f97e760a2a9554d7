/*
 * Prefixes the given key suffix with "email" for y4, and k() makes a fresh, unloaded copy keyed
 * "emailTOSYNC_STATE".
 */
package com.onesignal;

public final class z4 extends y4 {

   public z4(String suffix, boolean load) {
      super("email".concat(suffix), load);
   }

   @Override
   public final y4 k() {
      return new z4("TOSYNC_STATE", false);
   }

   @Override
   public final void a() {
   }
}
