package com.solrino.person.prinolia.catalog

import androidx.recyclerview.widget.RecyclerView
import decoration.SpaceItemDecoration

/**
 * Spacing of the catalog's two-column card list. The first commit names this class but does not
 * hold it, and no caller says what gaps it kept; each GiftSmallCardView already draws its card art
 * inside a frame 10dp wider and 16dp taller than the art, so the cards are laid edge to edge with
 * no extra offsets here, as GiftHandbookFragment's card grid adds an empty decoration.
 */
class SpacingDecoration(recyclerView: RecyclerView) : SpaceItemDecoration()
