// Stand-in for the PollFish SDK's survey positions: the one the app names.
package com.pollfish.constants;

public enum Position {
    MIDDLE_RIGHT
}
