/*
 * Checks that inline JavaScript and a script file both run and that their printed output, trimmed
 * of its line break, is returned.
 */
package core.handlers;

import core.handlers.scripting.JSHandler;

import org.testng.Assert;
import org.testng.annotations.Test;

public class JSHandlerTest {

    @Test
    public void runsCodeAndFileWithNode() {
        Assert.assertEquals(JSHandler.runJScriptCommand("console.log(6*7)").trim(), "42");
        Assert.assertEquals(JSHandler.runJScriptFile("hello.js").trim(), "hello from file");
    }
}
