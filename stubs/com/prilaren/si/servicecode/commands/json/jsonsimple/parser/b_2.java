// Short name used by the app's CloudRail copy for json-simple's JSONParser (as CloudRail ships it relocated): e = parse; objects come back as c_2.
package com.prilaren.si.servicecode.commands.json.jsonsimple.parser;

import com.cloudrail.si.servicecode.commands.json.jsonsimple.parser.ContainerFactory;
import com.cloudrail.si.servicecode.commands.json.jsonsimple.parser.JSONParser;
import com.cloudrail.si.servicecode.commands.json.jsonsimple.parser.ParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class b_2 extends JSONParser {
    public Object e(String text, ContainerFactory factory) throws ParseException {
        return parse(text, factory != null ? factory : new ContainerFactory() {
            public Map createObjectContainer() {
                return new com.prilaren.si.servicecode.commands.json.jsonsimple.c_2();
            }

            public List creatArrayContainer() {
                return new ArrayList();
            }
        });
    }
}
