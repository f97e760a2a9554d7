// Stand-in for the CloudRail SDK's CloudStorage interface (short name): a connected cloud account. No SDK here.
package com.prilaren.si.interfaces;

public interface a_2 {
}
