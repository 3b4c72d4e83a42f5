// Stand-in for Unity Ads' banner position (com.unity3d.services.banners.view): not the real SDK.
package com.unity3d.services.banners.view

enum class BannerPosition { BOTTOM_CENTER }
