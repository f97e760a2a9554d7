// Stand-in for the CloudRail SDK's Dropbox service (short name b_2): an account type only, it holds no connection.
package com.prilaren.si.services;

public class b_2 implements com.prilaren.si.interfaces.a_2 {
}
