// Stand-in for the CloudRail SDK's GoogleDrive service (short name c_2): an account type only, it holds no connection.
package com.prilaren.si.services;

public class c_2 implements com.prilaren.si.interfaces.a_2 {
}
