// Stand-in for dotsindicator's OnPageChangeListenerHelper (com.tbuonomo:dotsindicator, not served by
// the registry): the listener a pager calls when its page moves; the indicator selects that dot.
package com.tbuonomo.viewpagerdotsindicator

abstract class OnPageChangeListenerHelper {
    abstract fun onPageScrolled(position: Int, positionOffset: Float)
}
