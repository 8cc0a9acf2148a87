/*
 * Reuses items: obtain pops the newest pooled one or creates one, and recycle resets it and keeps
 * at most maxSize.
 */
package com.solrino.room.pk.pkanim

class ItemPool(private val maxSize: Int = 80) {
    private val pool = ArrayDeque<PooledItem>()
    fun obtain(): PooledItem = if (pool.isEmpty()) PooledItem() else pool.removeLast()
    fun recycle(p: PooledItem) { p.reset(); if (pool.size < maxSize) pool.addLast(p) }
}
