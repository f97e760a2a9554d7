/*
 * Abstract hook whose subclasses implement sendToPartner; it holds no state.
 */
package com.quavidor.io.tracker.partner;

public abstract class PartnerCallback {

    public abstract void sendToPartner();

}
