/*
 * Creates one instance of T lazily and caches it. creator builds it from the argument of the first
 * getInstance call, and later arguments are ignored until destroyInstance clears the cache.
 */
package com.renvenia.panda.base

/** 双重检查锁定的单例持有者 */
open class SingletonHolder<out T, in A>(private var creator: (A) -> T) {

    /**
     * Volatile, so a thread on the unlocked fast path sees the fully published reference.
     */
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            // Checked again under the lock because another thread may have created the instance
            // while this one waited.
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator(arg)
                instance = created
                created
            }
        }
    }

    fun destroyInstance() {
        if (instance != null) {
            instance = null
        }
    }
}
