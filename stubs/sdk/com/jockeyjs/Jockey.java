// Stand-in for the Jockey web-view bridge type; the app only holds a reference to one.
package com.jockeyjs;

public interface Jockey {
}
