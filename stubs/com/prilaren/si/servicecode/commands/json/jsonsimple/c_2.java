// Short name used by the app's CloudRail copy for json-simple's JSONObject (as CloudRail ships it relocated).
package com.prilaren.si.servicecode.commands.json.jsonsimple;

public class c_2 extends com.cloudrail.si.servicecode.commands.json.jsonsimple.JSONObject {
}
