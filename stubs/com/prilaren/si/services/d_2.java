// Stand-in for the CloudRail SDK's OneDrive service (short name d_2): an account type only, it holds no connection.
package com.prilaren.si.services;

public class d_2 implements com.prilaren.si.interfaces.a_2 {
}
