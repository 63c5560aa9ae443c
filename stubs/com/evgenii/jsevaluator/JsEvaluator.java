// Stand-in for JsEvaluator of jsevaluator (com.evgenii), which no registry serves. The app only
// declares a field of this type.
package com.evgenii.jsevaluator;

public class JsEvaluator {
}
