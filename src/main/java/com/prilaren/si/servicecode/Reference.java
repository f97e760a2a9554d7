package com.prilaren.si.servicecode;

/** A variable address of the service code ("L0", "P1.name", "S0"), written "$" and the address. */
public class Reference extends com.cloudrail.si.servicecode.VarAddress {
    public Reference(String address) {
        super(address);
    }
}
