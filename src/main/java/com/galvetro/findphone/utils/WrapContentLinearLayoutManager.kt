package com.galvetro.findphone.utils

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A LinearLayoutManager made from the orientation alone (LinearLayoutManager does not use the
 * Context it is given).
 */
class WrapContentLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false)
