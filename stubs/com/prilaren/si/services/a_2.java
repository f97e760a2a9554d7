// Stand-in for the CloudRail SDK's Box service (short name a_2): an account type only, it holds no connection.
package com.prilaren.si.services;

public class a_2 implements com.prilaren.si.interfaces.a_2 {
}
