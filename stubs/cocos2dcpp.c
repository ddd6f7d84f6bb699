/* Stand-in for the game's native library cocos2dcpp (the cocos2d-x engine and the game's C++
 * code), which MainActivity loads in its static block. It is empty: the engine is not rebuilt. */
